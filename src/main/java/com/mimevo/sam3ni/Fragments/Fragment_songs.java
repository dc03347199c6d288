/*
 * Shows a paged song list with pull-to-refresh and load-more, built on the same layout and paging
 * scheme as the album screen. Each load runs a getSongs task whose Handler reacts only to message
 * code 1000 and reads a serialized ArrayList under "newdownload", which may be null. The first
 * load creates result and adapter, load-more appends the page numbered by pageNo, and refresh
 * refills the list from page "0". Because result and adapter come only from the first load's
 * handler, they must exist before a load-more or refresh result is handled.
 */
package com.mimevo.sam3ni.Fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.costum.android.widget.LoadMoreListView;
import com.mimevo.sam3ni.Adapter.newdownload_adapter;
import com.mimevo.sam3ni.Controller;
import com.mimevo.sam3ni.Model.newdownload;
import com.mimevo.sam3ni.R;
import com.mimevo.sam3ni.async.getSongs;
import com.mimevo.sam3ni.helpers.NetworkHelper;

import java.util.ArrayList;

public class Fragment_songs extends Fragment implements
        LoadMoreListView.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    public static final String ARG_PAGE = "ARG_PAGE";
    /**
     * Last page merged into result; it moves up by one per online load-more, back by one when that
     * page is null, and returns to 0 after a successful refresh.
     */
    private int pageNo = 0;
    private LoadMoreListView listView;
    /**
     * List owned by adapter and changed in place by every later load, so notifyDataSetChanged
     * redraws it.
     */
    private ArrayList<newdownload> result;
    private newdownload_adapter adapter;
    private SwipeRefreshLayout refresh;

    public Fragment_songs() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Reuses the fragment_albums layout, so this screen shares the listView and refresh ids
        // with the album screen.
        View view = inflater.inflate(R.layout.fragment_albums, container,
                false);
        listView = (LoadMoreListView) view.findViewById(R.id.listView);
        refresh = (SwipeRefreshLayout) view
                .findViewById(R.id.refresh);



        // true marks only this first request; the other two paths pass false. With pageNo at 0,
        // the page sent is "0".
        getSongs asyn = new getSongs(true,getActivity(),listView,pageNo+"",new Handler(){
            @SuppressWarnings("unchecked")
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Other message codes are ignored, leaving the list without an adapter until a
                // 1000 message arrives.
                if(msg.what == 1000){

                    result = (ArrayList<newdownload>)msg.getData().getSerializable("newdownload");   //result returned from ASYNC

                    if(result != null){
                        adapter = new newdownload_adapter(getActivity(), result);
                        listView.setAdapter(adapter);
                    }else{
                        // An empty list stands in, so that a later refresh has a list to fill.
                        result = new ArrayList<>();
                        adapter = new newdownload_adapter(getActivity(), result);
                        listView.setAdapter(adapter);
                        Toast.makeText(listView.getContext(), "لا يوجد اتصال بالنترنت", Toast.LENGTH_SHORT).show();
                    }

                }

            }
        });
        asyn.execute();

        // Reaching the list's end now triggers onLoadMore, and a pull-down triggers onRefresh.
        listView.setOnLoadMoreListener(this);
        refresh.setOnRefreshListener(this);
        return view;
    }

    @Override
    public void onLoadMore() {

        // pageNo is raised only when a request will actually be sent, so going offline does not
        // skip a page.
        if (NetworkHelper.isNetworkAvailable(getActivity())) {
            pageNo += 1;
            loadmoreAction();

        } else {
            String msg ;
            String okBtn ;
            // An "AR" value of the "L" preference selects the Arabic message resource and button
            // label; anything else selects the default ones.
            if(Controller.getInstance().getSharedPreferncesValue(getActivity(),"L").equals("AR")){
                msg = getString(R.string.IS_Connected_AR);
                okBtn = "موافق";
            }else{
                msg = getString(R.string.IS_Connected);
                okBtn = "OK";
            }
            new SweetAlertDialog(getActivity())
                    .setTitleText(msg)
                    .setConfirmText(okBtn)
                    .show();
            // Closes the loading footer straight away, as no task runs on this path.
            listView.onLoadMoreComplete();
        }

    }
    private void loadmoreAction() {

        // Asks for the page onLoadMore just set; the first successful load-more requests "1", the
        // next "2".
        getSongs asyn = new getSongs(false,getActivity(),listView,pageNo+"",new Handler(){
            @SuppressWarnings("unchecked")
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if(msg.what == 1000){
                    ArrayList<newdownload>   temp = (ArrayList<newdownload>)msg.getData().getSerializable("newdownload");   //result returned from ASYNC

                    if(temp != null){
                        // New songs go after those already listed, in the list the adapter was
                        // built on.
                        result.addAll(temp);
                        adapter.notifyDataSetChanged();

                    }else{

                        // The page did not come, so the next load-more asks for it again.
                        pageNo -= 1;
                        Toast.makeText(listView.getContext(), "لا يوجد اتصال بالنترنت", Toast.LENGTH_SHORT).show();
                    }
                    // Called on both branches so further load-more requests stay possible.
                    listView.onLoadMoreComplete();
                }

            }
        });
        asyn.execute();

    }
    @Override
    public void onRefresh() {
        if (NetworkHelper.isNetworkAvailable(getActivity())) {

            // Refresh requests page "0"; once it replaces the list, pageNo starts over from 0.
            getSongs asyn = new getSongs(false,getActivity(),listView,"0",new Handler()
            {

                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if(msg.what == 1000){

                        ArrayList<newdownload>   temp = (ArrayList<newdownload>)msg.getData().getSerializable("newdownload");   //result returned from ASYNC

                        if(temp != null){
                            result.clear();
                            result.addAll(temp);
                            pageNo = 0;
                            // Only this refresh path flags the adapter with setRefresh(true)
                            // before notifyDataSetChanged; the load-more path redraws without it.
                            adapter.setRefresh(true);
                            adapter.notifyDataSetChanged();

                        }else{
                            Toast.makeText(listView.getContext(), "لا يوجد اتصال بالنترنت", Toast.LENGTH_SHORT).show();
                        }
                        // The footer and the spinner are both cleared here whether or not the
                        // refresh returned data.
                        listView.onLoadMoreComplete();
                        refresh.setRefreshing(false);
                    }

                }
            });
            asyn.execute();

        } else {
            // Without a network no task is started, so the spinner is stopped directly and the
            // list is left unchanged.
            refresh.setRefreshing(false);
        }
    }


}
