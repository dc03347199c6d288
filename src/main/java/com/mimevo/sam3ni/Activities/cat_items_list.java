/*
 * Shows a paged list of items for one category or album, with pull-to-refresh and load-more at the
 * list's end. onCreate starts a getCategoryItems task for page 0, with the type "albums" when the
 * "from" extra equals "albums" and "grid" otherwise, and its Handler builds the adapter around the
 * result list. onLoadMore increments pageNo, and loadmoreAction appends the next page to result.
 * onRefresh reloads page "0" and replaces result's contents in place. All loads report back
 * through Handler messages with what 3000, carrying an ArrayList under "newdownload".
 */
package com.mimevo.sam3ni.Activities;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.costum.android.widget.LoadMoreListView;
import com.mimevo.sam3ni.Adapter.cat_items_adapter;
import com.mimevo.sam3ni.Controller;
import com.mimevo.sam3ni.Model.newdownload;
import com.mimevo.sam3ni.R;
import com.mimevo.sam3ni.async.getCategoryItems;
import com.mimevo.sam3ni.helpers.FontHelper;
import com.mimevo.sam3ni.helpers.NetworkHelper;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.ArrayList;

public class cat_items_list extends Activity implements LoadMoreListView.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    private LoadMoreListView listView;
    /**
     * Index of the last page requested. It goes up before each load-more, back down when that page
     * comes back null, and to 0 after a successful refresh. For example, with pages 0 and 1 loaded
     * pageNo is 1, the next load-more asks for "2", and a null reply returns it to 1.
     */
    private int pageNo = 0;
    /**
     * One list shared by the activity and the adapter. Later loads change it in place instead of
     * replacing it, so notifyDataSetChanged shows the change. Load-more and refresh use result and
     * adapter directly, so they depend on the first page's message having been handled.
     */
    private ArrayList<newdownload> result;
    private cat_items_adapter adapter;
    TextView title;
    private SwipeRefreshLayout refresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_list_songs);
        Log.d("wtf", "onCreate: ");
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.transparent);

        listView = (LoadMoreListView) findViewById(R.id.listView);
        title = (TextView) findViewById(R.id.textView7);
        refresh = (SwipeRefreshLayout) findViewById(R.id.refresh);
        refresh.setOnRefreshListener(this);
        title.setText(getIntent().getStringExtra("title"));
        FontHelper.setFont(this, title, "_Medium.otf");
        // The "from" extra must be present, since equals is called on it. The two branches differ
        // only in the type string passed to the task.
        if (getIntent().getStringExtra("from").equals("albums")) {
            // The page number goes to the task as a string: "" + 0 gives "0". The first load
            // passes true as the task's first argument, and every later load passes false.
            getCategoryItems async = new getCategoryItems(true, this, listView, ""
                    + pageNo, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // Only messages with what 3000 are handled; any other message is ignored.
                    if (msg.what == 3000) {
                        result = (ArrayList<newdownload>) msg.getData().getSerializable("newdownload");
                        // A failed load leaves an empty list, so that a later refresh has a list to fill.
                        if (result == null)
                            result = new ArrayList<>();
                        adapter = new cat_items_adapter(cat_items_list.this, result, getIntent().getStringExtra("title"));
                        listView.setAdapter(adapter);

                    }
                }
            }, getIntent().getStringExtra("id"), "albums", getIntent().getStringExtra("title"));
            async.execute();
        } else {
            getCategoryItems async = new getCategoryItems(true, this, listView, ""
                    + pageNo, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == 3000) {
                        result = (ArrayList<newdownload>) msg.getData().getSerializable("newdownload");
                        // A failed load leaves an empty list, so that a later refresh has a list to fill.
                        if (result == null)
                            result = new ArrayList<>();
                        adapter = new cat_items_adapter(cat_items_list.this, result, getIntent().getStringExtra("title"));
                        listView.setAdapter(adapter);

                    }
                }
            }, getIntent().getStringExtra("id"), "grid", getIntent().getStringExtra("title"));
            async.execute();
        }
        // Load-more is wired after the first task starts, so the end of the list can ask for page
        // 1 onward.
        listView.setOnLoadMoreListener(this);

    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();

        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    public void onLoadMore() {
        // Online, the next page is requested. Offline, an alert in the "L" language is shown,
        // pageNo is unchanged, and onLoadMoreComplete ends the loading state so the list can
        // trigger again.
        if (NetworkHelper.isNetworkAvailable(this)) {

            pageNo++;
            loadmoreAction();

        } else {
            String msg, okBtn;
            if (Controller.getInstance().getSharedPreferncesValue(this, "L").equals("AR")) {
                msg = getString(R.string.IS_Connected_AR);
                okBtn = "موافق";

            } else {
                msg = getString(R.string.IS_Connected);
                okBtn = "OK";

            }

            new SweetAlertDialog(this)
                    .setTitleText(msg)
                    .setConfirmText(okBtn)
                    .show();
            listView.onLoadMoreComplete();

        }
    }

    /**
     * Requests page pageNo with the same albums/grid switch as onCreate. The reply appends to
     * result instead of replacing it.
     */
    private void loadmoreAction() {
        if (getIntent().getStringExtra("from").equals("albums")) {
            getCategoryItems async = new getCategoryItems(false, this, listView, ""
                    + pageNo, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == 3000) {
                        ArrayList<newdownload> temp = (ArrayList<newdownload>) msg.getData().getSerializable("newdownload");
                        // A null page adds nothing and is asked for again next time, and the
                        // load-more state is still completed so the list can ask again.
                        if (temp != null) {
                            result.addAll(temp);
                            adapter.notifyDataSetChanged();
                        } else
                            pageNo--;
                        listView.onLoadMoreComplete();
                    }
                }
            }, getIntent().getStringExtra("id"), "albums", getIntent().getStringExtra("title"));
            async.execute();
        } else {
            // The grid branch handles the reply exactly as the albums branch above does.
            getCategoryItems async = new getCategoryItems(false, this, listView, ""
                    + pageNo, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == 3000) {
                        ArrayList<newdownload> temp = (ArrayList<newdownload>) msg.getData().getSerializable("newdownload");
                        if (temp != null) {
                            result.addAll(temp);
                            adapter.notifyDataSetChanged();
                        } else
                            pageNo--;
                        listView.onLoadMoreComplete();
                    }
                }
            }, getIntent().getStringExtra("id"), "grid", getIntent().getStringExtra("title"));
            async.execute();
        }
    }

    @Override
    public void onRefresh() {
        // A refresh asks for page "0", which replaces the list, and pageNo starts over from 0. When
        // offline, it only stops the spinner.
        if (NetworkHelper.isNetworkAvailable(this)) {
            if (getIntent().getStringExtra("from").equals("albums")) {
                getCategoryItems async = new getCategoryItems(false, this, listView, ""
                        + "0", new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == 3000) {
                            ArrayList<newdownload> temp = (ArrayList<newdownload>) msg.getData().getSerializable("newdownload");
                            if (temp != null) {
                                // The shared list is cleared and refilled rather than replaced, so
                                // the adapter keeps pointing at the same object.
                                result.clear();
                                result.addAll(temp);
                                pageNo = 0;
                                adapter.setRefresh(true);
                                adapter.notifyDataSetChanged();

                            } else
                            {
                                // On a null reply the list is left as it was, and this toast is
                                // shown whatever the chosen language.
                                Toast.makeText(cat_items_list.this,"لا يوجد اتصال بالنترنت",Toast.LENGTH_SHORT).show();
                            }
                            // Both the load-more state and the refresh spinner end whether the
                            // reply held data or not, so neither stays stuck.
                            listView.onLoadMoreComplete();
                            refresh.setRefreshing(false);
                        }
                    }
                }, getIntent().getStringExtra("id"), "albums", getIntent().getStringExtra("title"));
                async.execute();
            } else {
                getCategoryItems async = new getCategoryItems(false, this, listView, ""
                        + "0", new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == 3000) {
                            ArrayList<newdownload> temp = (ArrayList<newdownload>) msg.getData().getSerializable("newdownload");
                            // The grid refresh follows the same replace, reset and notify steps as
                            // the albums branch.
                            if (temp != null) {
                                result.clear();
                                result.addAll(temp);
                                pageNo = 0;
                                adapter.setRefresh(true);
                                adapter.notifyDataSetChanged();

                            }else
                            {
                                Toast.makeText(cat_items_list.this,"لا يوجد اتصال بالنترنت",Toast.LENGTH_SHORT).show();
                            }
                            listView.onLoadMoreComplete();
                            refresh.setRefreshing(false);

                        }
                    }
                }, getIntent().getStringExtra("id"), "grid", getIntent().getStringExtra("title"));
                async.execute();
            }
        } else
            refresh.setRefreshing(false);
    }
}
