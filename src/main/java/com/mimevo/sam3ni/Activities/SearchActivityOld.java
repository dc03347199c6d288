/*
 * Declares fields for a RecyclerView search screen with a layout manager, SearchAdapter, result
 * list, page counter and Handler, but has no methods. Fields without an initializer stay null.
 */
package com.mimevo.sam3ni.Activities;

import android.app.Activity;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimevo.sam3ni.Adapter.SearchAdapter;
import com.mimevo.sam3ni.entites.SearchModel;

import java.util.ArrayList;

public class SearchActivityOld extends Activity{
    private RecyclerView recList;
    private EditText edtSearch;
    private RelativeLayout root;
    private TextView title;
    private ImageView btnSearch;
    private LinearLayoutManager lm;
    private SearchAdapter adapter;
    private ArrayList<SearchModel> searchList = new ArrayList<>();
    private int pageNo=0;
    private Handler handler = new Handler();
}
