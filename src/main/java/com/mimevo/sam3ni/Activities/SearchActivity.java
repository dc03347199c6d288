/*
 * Shows a keyword search screen whose text, hints and fonts follow the stored "L" language value:
 * Arabic when it equals "AR", English otherwise. Tapping the search icon resets pageNo to 0,
 * clears searchList and calls BusniessManager.search for page 0 with the current optionNo. Results
 * arrive on a Handler and are appended to the list that SearchAdapter shows. Scrolling to the end
 * of the LoadMoreListView raises pageNo and fetches the next page into the same list. An option
 * picked in a drop-down popup sets optionNo and the label of btn, and is used from the next
 * request on.
 */
package com.mimevo.sam3ni.Activities;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.costum.android.widget.LoadMoreListView;
import com.mimevo.sam3ni.Adapter.SearchAdapter;
import com.mimevo.sam3ni.BusniessManager;
import com.mimevo.sam3ni.Controller;
import com.mimevo.sam3ni.LoadingHelper;
import com.mimevo.sam3ni.R;
import com.mimevo.sam3ni.entites.SearchModel;
import com.mimevo.sam3ni.helpers.FontHelper;
import com.mimevo.sam3ni.helpers.NetworkHelper;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.ArrayList;

/**
 * Serves as the click listener for the search icon and the option bar, and as the load-more
 * listener for the list, so one instance holds all the search state.
 */
public class SearchActivity extends Activity implements View.OnClickListener, LoadMoreListView.OnLoadMoreListener{
    private EditText edtSearch;
    private RelativeLayout root;
    private TextView btn,title;
    private ImageView btnSearch,tri;
    private LoadMoreListView listView;
    private SearchAdapter adpter;
    /**
     * The adapter and the result handlers share this list; only a new search clears it, so
     * load-more pages pile up in it.
     */
    private ArrayList<SearchModel> searchList = new ArrayList<>();
    /**
     * Page index, sent to the search as a string: 0 for a new search, raised by onLoadMore, and
     * lowered again when a load-more request gets the second handler.
     */
    private int pageNo=0;
    private Handler handler = new Handler();
    /**
     * Search option sent with every request: 1, 2 or 3 as picked in the popup. It starts at 1,
     * which matches the b1 label set on btn in onCreate.
     */
    private int optionNo=1;
    private LinearLayout spLyt;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Language comes from shared preferences under key "L"; any value other than "AR" selects
        // the English layout.
        if(Controller.getInstance().getSharedPreferncesValue(this, "L").equals("AR"))
            setContentView(R.layout.activity_search);
        else
            setContentView(R.layout.activity_search_en);
        // The translucent status flag exists only from KitKat on; the tint manager then paints the
        // status bar area with the transparent color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.transparent);
        spLyt = (LinearLayout) findViewById(R.id.sp_layout);
        btn = (TextView) findViewById(R.id.btn);
        title = (TextView) findViewById(R.id.title);
        root = (RelativeLayout) findViewById(R.id.root);
        edtSearch = (EditText) findViewById(R.id.edt_search);
        btnSearch = (ImageView) findViewById(R.id.btn_search);
        tri = (ImageView) findViewById(R.id.tri);
        btnSearch.setOnClickListener(this);
        spLyt.setOnClickListener(this);
        FontHelper.setFont(SearchActivity.this, edtSearch, "_Light.otf");
        FontHelper.setFont(SearchActivity.this, title, "_Bold.otf");
        // In Arabic, btn also gets the bold face; in English it keeps the font from the layout.
        if(Controller.getInstance().getSharedPreferncesValue(this, "L").equals("AR")){
            edtSearch.setHint("ادخل كلمة البحث");
            title.setText(getString(R.string.search_ar));
            btn.setText(getString(R.string.b1_ar));
            FontHelper.setFont(SearchActivity.this, btn, "_Bold.otf");
        }else{
            edtSearch.setHint("Enter search keyword");
            title.setText(getString(R.string.search_en));
            btn.setText(getString(R.string.b1_en));
        }
        listView = (LoadMoreListView) findViewById(R.id.list);
        listView.setOnLoadMoreListener(this);
        // The adapter is built on searchList itself, so later clear and addAll calls on that list
        // need only notifyDataSetChanged to redraw.
        adpter = new SearchAdapter(this, searchList);
        listView.setAdapter(adpter);
        btn.setOnClickListener(this);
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
    public void onClick(View v) {
        String msg,okBtn;
        switch(v.getId()){
            case R.id.btn_search:
                // A new search always restarts paging from page 0, even when the keyword turns out
                // to be empty.
                pageNo=0;
                // Hides the soft keyboard from whichever view has focus; this step is skipped when
                // nothing is focused.
                View view = this.getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // Input that is only whitespace counts as empty and shows a prompt dialog instead
                // of sending a request.
                if(!edtSearch.getText().toString().trim().equals("")){
                    if(NetworkHelper.isNetworkAvailable(SearchActivity.this)){
                        LoadingHelper.startAnim(root);
                        // Old results are cleared before the request, so page 0 starts from an
                        // empty list.
                        searchList.clear();
                        adpter.notifyDataSetChanged();
                        // The untrimmed text is sent. The first Handler receives the results; the
                        // second only stops the loading animation.
                        BusniessManager.search(this, edtSearch.getText().toString(), optionNo, ""+pageNo, new Handler(){
                            @Override
                            public void handleMessage(Message msg) {
                                super.handleMessage(msg);
                                LoadingHelper.stopAnim(root);
                                // Only what == 100 carries a result list under "SEARCH_LIST"; any
                                // other code just ends the animation.
                                if(msg.what == 100){
                                    ArrayList<SearchModel> temp  = (ArrayList<SearchModel>) msg.getData().getSerializable("SEARCH_LIST");
                                    // An empty first page shows a no-data error dialog instead of
                                    // an empty list.
                                    if(!temp.isEmpty()) {
                                        searchList.addAll(temp);
                                        adpter.notifyDataSetChanged();
                                    }else{
                                        String textMsg,okBtn;
                                        if (Controller.getInstance().getSharedPreferncesValue(SearchActivity.this, "L").equals("AR")) {
                                            textMsg = getString(R.string.no_data_ar);
                                            okBtn ="موافق";
                                        } else {
                                            textMsg = getString(R.string.no_data_en);
                                            okBtn ="OK";
                                        }
                                        new SweetAlertDialog(SearchActivity.this, SweetAlertDialog.ERROR_TYPE)
                                                .setTitleText(textMsg)
                                                .setConfirmText(okBtn)
                                                .show();
                                    }
                                }
                            }
                        }, new Handler(){
                            @Override
                            public void handleMessage(Message msg) {
                                super.handleMessage(msg);
                                LoadingHelper.stopAnim(root);
                            }
                        });
                    }else{
                        if (Controller.getInstance().getSharedPreferncesValue(this, "L").equals("AR")) {
                            msg = getString(R.string.IS_Connected_AR);
                            okBtn ="موافق";
                        } else {
                            msg = getString(R.string.IS_Connected);
                            okBtn ="OK";
                        }
                        new SweetAlertDialog(SearchActivity.this)
                                .setTitleText(msg)
                                .setConfirmText(okBtn)
                                .show();
                    }

                }else{
                    if (Controller.getInstance().getSharedPreferncesValue(this, "L").equals("AR")) {
                        msg = "الرجاء ادخال كلمة البحث";
                        okBtn ="موافق";
                    } else {
                        msg = "Please enter search keyword";
                        okBtn ="OK";
                    }
                    new SweetAlertDialog(SearchActivity.this)
                            .setTitleText(msg)
                            .setConfirmText(okBtn)
                            .show();
                }
                break;
            case R.id.sp_layout:
                displayPopupWindow(v);
                break;
        }
    }

    @Override
    public void onLoadMore() {
        String msg,okBtn;
        if(NetworkHelper.isNetworkAvailable(SearchActivity.this)) {
            pageNo++;
            loadmoreAction();
        }else{
            if (Controller.getInstance().getSharedPreferncesValue(this, "L").equals("AR")) {
                msg = getString(R.string.IS_Connected_AR);
                okBtn ="موافق";
            } else {
                msg = getString(R.string.IS_Connected);
                okBtn ="OK";
            }
            new SweetAlertDialog(SearchActivity.this)
                    .setTitleText(msg)
                    .setConfirmText(okBtn)
                    .show();
            // Releases the list's load-more state so a later scroll can try again; pageNo was not
            // raised on this path.
            listView.onLoadMoreComplete();
        }
    }
    /**
     * Requests pageNo using the current field text and optionNo, and appends the results to
     * searchList without clearing it.
     */
    private void loadmoreAction() {
        String msg, okBtn;
        if(NetworkHelper.isNetworkAvailable(SearchActivity.this)){
            BusniessManager.search(this, edtSearch.getText().toString(), optionNo, "" + pageNo, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    LoadingHelper.stopAnim(root);
                    if (msg.what == 100) {
                        ArrayList<SearchModel> temp = (ArrayList<SearchModel>) msg.getData().getSerializable("SEARCH_LIST");
                        // An empty page is not reported to the user, and the list stays unchanged.
                        if (!temp.isEmpty()) {
                            searchList.addAll(temp);
                            adpter.notifyDataSetChanged();
                        }

                        // On this handler, onLoadMoreComplete runs only when what == 100.
                        listView.onLoadMoreComplete();
                    }
                }
            }, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    LoadingHelper.stopAnim(root);
                    // The page did not come: the next load-more asks for it again.
                    pageNo--;
                    listView.onLoadMoreComplete();
                }
            });
        }else{
            if (Controller.getInstance().getSharedPreferncesValue(this, "L").equals("AR")) {
                msg = getString(R.string.IS_Connected_AR);
                okBtn ="موافق";
            } else {
                msg = getString(R.string.IS_Connected);
                okBtn ="OK";
            }
            new SweetAlertDialog(SearchActivity.this)
                    .setTitleText(msg)
                    .setConfirmText(okBtn)
                    .show();
        }

    }
    /**
     * Shows the three search options as a drop-down under the tapped layout; a new PopupWindow is
     * built on every tap.
     */
    private void displayPopupWindow(View anchorView) {

        final PopupWindow popup = new PopupWindow(SearchActivity.this);
        View layout = getLayoutInflater().inflate(R.layout.dialog_search, null);
        popup.setContentView(layout);
        // Set content width and height
        popup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        // Closes the popup window when touch outside of it - when looses focus
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        // The background drawable is set along with outside-touchable and focusable, so a touch
        // outside the popup dismisses it.
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.showAsDropDown(anchorView);

        final Button b1 = (Button) layout.findViewById(R.id.b1);
        final Button b2 = (Button) layout.findViewById(R.id.b2);
        final Button b3 = (Button) layout.findViewById(R.id.b3);
        if(Controller.getInstance().getSharedPreferncesValue(SearchActivity.this, "L").equals("AR")){
            FontHelper.setFont(SearchActivity.this, b1, "_Light.otf");
            FontHelper.setFont(SearchActivity.this, b2, "_Light.otf");
            FontHelper.setFont(SearchActivity.this, b3, "_Light.otf");
            b1.setText(SearchActivity.this.getString(R.string.b1_ar));
            b2.setText(SearchActivity.this.getString(R.string.b2_ar));
            b3.setText(SearchActivity.this.getString(R.string.b3_ar));

        }else{
            b1.setText(SearchActivity.this.getString(R.string.b1_en));
            b2.setText(SearchActivity.this.getString(R.string.b2_en));
            b3.setText(SearchActivity.this.getString(R.string.b3_en));
        }
        // Each button dismisses the popup, copies its label onto btn and sets optionNo to 1, 2 or
        // 3. No search runs until the search icon is tapped.
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                btn.setText(b1.getText().toString());
                optionNo = 1;
            }
        });

        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                btn.setText(b2.getText().toString());
                optionNo = 2;
            }
        });
        b3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                btn.setText(b3.getText().toString());
                optionNo = 3;
            }
        });
    }
}
