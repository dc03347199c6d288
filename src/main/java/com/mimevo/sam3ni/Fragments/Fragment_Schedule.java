/*
 * Shows one of three content tabs, chosen by the int stored under ARG_PAGE in the fragment's
 * arguments. Page 3 inflates a grid layout and loads it with getgrid, page 2 inflates a list
 * layout and uses getnewdownload, and any other value uses the list layout with NewRingtonesTask.
 * Each task is handed the target view and the SwipeRefreshLayout, and onRefresh starts a new task
 * of the same kind for the same view. Only one of gridView and listView is set on a given
 * instance, matching its page.
 */
package com.mimevo.sam3ni.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.mimevo.sam3ni.Controller;
import com.mimevo.sam3ni.R;
import com.mimevo.sam3ni.async.NewRingtonesTask;
import com.mimevo.sam3ni.async.getgrid;
import com.mimevo.sam3ni.async.getnewdownload;
import com.mimevo.sam3ni.helpers.LoggerHelper;
import com.mimevo.sam3ni.helpers.NetworkHelper;

public class Fragment_Schedule extends Fragment implements SwipeRefreshLayout.OnRefreshListener
{
    private static final String TAG = "MFQ";
    public static final String ARG_PAGE = "ARG_PAGE";
    private int mPage;
    /**
     * Set only when mPage is 3; otherwise it stays null.
     */
    GridView gridView ;
    /**
     * Set only when mPage is not 3; on the grid page it stays null.
     */
    ListView listView ;
    private SwipeRefreshLayout refresh;


    public Fragment_Schedule()
    {
        LoggerHelper.error("****************Fragment_Schedule constructor*******************");
    }



    @Override
    public void onResume() {

        super.onResume();


    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The arguments Bundle must be supplied: without one this call throws, and a missing
        // ARG_PAGE key reads as 0, which falls through to the ringtone list.
        mPage = getArguments().getInt(ARG_PAGE);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    // UI building happens here

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        mPage = getArguments().getInt(ARG_PAGE);
        LoggerHelper.error("****************Fragment_Schedule onCreateView ******************* "+mPage);

        View view ;

        if(mPage ==3){
            view = inflater.inflate(R.layout.framgment_grid, container, false);
            gridView = (GridView)view.findViewById(R.id.grid_view);
        }else{
            view = inflater.inflate(R.layout.framgment_list_songs, container, false);
            listView = (ListView)view.findViewById(R.id.listView);
        }

        // Both layouts must contain a view with the id refresh, because it is looked up the same
        // way after either inflate.
        refresh = (SwipeRefreshLayout) view
                .findViewById(R.id.refresh);
        refresh.setOnRefreshListener(this);



        // Uses the same three-way choice as the layout above, so each task gets the view that was
        // actually inflated, a grid for 3 and a list otherwise.
        if(mPage ==3){
            getgrid async = new getgrid(getActivity(),gridView,refresh);
            async.execute();
        }
        else if(mPage ==2){
            getnewdownload asyn = new getnewdownload(getActivity(),listView,refresh);
            asyn.execute();
        }
        else{
            NewRingtonesTask task = new NewRingtonesTask(getActivity(),listView,refresh);
            task.execute();
        }

        switch (getArguments().getInt(ARG_PAGE)){
            case 1:
                if(Controller.getInstance().getSharedPreferncesValue(getActivity(),"L").equals("AR")){
                }
                break;
            case 2:
                // New Download
                if(Controller.getInstance().getSharedPreferncesValue(getActivity(),"L").equals("AR")){
                }
                break;
            case 3:
                if(Controller.getInstance().getSharedPreferncesValue(getActivity(),"L").equals("AR")){

                }
                break;
        }

        return view;
    }

    @Override
    public void onRefresh() {
        // Offline, no task starts, so the spinner is stopped here; online, this method leaves it
        // running and hands refresh to the new task.
        if (NetworkHelper.isNetworkAvailable(getActivity())) {

            if(mPage ==3){
                getgrid async = new getgrid(getActivity(),gridView,refresh);
                async.execute();
            }
            else if(mPage ==2){
                getnewdownload asyn = new getnewdownload(getActivity(),listView,refresh);
                asyn.execute();
            }
            else{
                NewRingtonesTask task = new NewRingtonesTask(getActivity(),listView,refresh);
                task.execute();
            }

        } else {
            refresh.setRefreshing(false);

        }
    }



}
