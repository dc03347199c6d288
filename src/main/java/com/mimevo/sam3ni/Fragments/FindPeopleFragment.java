/*
 * Shows a text screen: inflates the about_developer layout, gives its label the "_Light.otf" font,
 * fills it at once with the value stored under the "about" preference key, and then starts a
 * getBoutus task. The task is handed the activity twice and the same label, so the label already
 * holds the stored text when the task begins.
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
import com.mimevo.sam3ni.async.getBoutus;
import com.mimevo.sam3ni.helpers.FontHelper;

public class FindPeopleFragment extends Fragment {
    public FindPeopleFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.about_developer, container,
                false);
        TextView desc = (TextView) rootView.findViewById(R.id.txtLabel);
        FontHelper.setFont(getActivity(), desc, "_Light.otf");
        desc.setText(Controller.getInstance().getSharedPreferncesValue(getActivity(), "about"));

         getBoutus async = new getBoutus(getActivity(),getActivity(),desc);
         async.execute();
        return rootView;
    }
}
