/*
 * Shows a contact text screen: inflates the contact_us layout, gives its label the "_Light.otf"
 * font, fills it at once from the "contact" preference value, and then starts a getContactus task.
 * The task is handed the activity twice and that same label, following the about screen but with a
 * different layout and preference key.
 */
package com.mimevo.sam3ni.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mimevo.sam3ni.Controller;
import com.mimevo.sam3ni.R;
import com.mimevo.sam3ni.async.getContactus;
import com.mimevo.sam3ni.helpers.FontHelper;

public class PhotosFragment extends Fragment {
    public PhotosFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.contact_us, container,
                false);
        TextView text = (TextView) rootView.findViewById(R.id.txtLabel);
        FontHelper.setFont(getActivity(), text, "_Light.otf");
        text.setText(Controller.getInstance().getSharedPreferncesValue(getActivity(), "contact"));

        getContactus async = new getContactus(getActivity(), getActivity(), text );
        async.execute();
        return rootView;
    }
}
