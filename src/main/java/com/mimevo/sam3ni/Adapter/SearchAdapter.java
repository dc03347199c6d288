/*
 * Binds each search result to a song_row showing title and performer in the language the "L"
 * preference picks, with the Arabic font for Arabic. A tap starts URLMediaPlayerActivity1 with the
 * tone's link, id and names. It also adds per-operator code, price and short code extras, and
 * copies one operator's values into the generic code, price and shortcode extras when that
 * operator matches the "op" preference. putOperator does this copy for each operator block the
 * result carries.
 */
package com.mimevo.sam3ni.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mimevo.sam3ni.Activities.URLMediaPlayerActivity1;
import com.mimevo.sam3ni.Controller;
import com.mimevo.sam3ni.R;
import com.mimevo.sam3ni.entites.CodeModel;
import com.mimevo.sam3ni.entites.MobilyModel;
import com.mimevo.sam3ni.entites.PriceModel;
import com.mimevo.sam3ni.entites.STCModel;
import com.mimevo.sam3ni.entites.SearchModel;
import com.mimevo.sam3ni.entites.ShortcodeModel;
import com.mimevo.sam3ni.entites.ZainModel;
import com.mimevo.sam3ni.helpers.FontHelper;

import java.util.ArrayList;

/**
 * Search results, one row each. A tap opens the preview with the extras the other song lists send.
 */
public class SearchAdapter extends BaseAdapter {
    private Activity ac;
    private ArrayList<SearchModel> items;

    public SearchAdapter(Activity ac, ArrayList<SearchModel> items) {
        this.ac = ac;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id; rows have no stable id of their own.
        return i;
    }

    @Override
    public View getView(int i, View convertview, ViewGroup viewGroup) {
        // Recycled rows are rebound in full below, including a fresh click listener, so a reused
        // view never opens the previous item.
        if (convertview == null)
            convertview = ac.getLayoutInflater().inflate(R.layout.song_row, viewGroup, false);
        final SearchModel item = items.get(i);
        // Read for each row, so rows bound after a language switch follow the new setting.
        final boolean ar = Controller.getInstance().getSharedPreferncesValue(ac, "L").equals("AR");
        // Kept in finals so the row text and the extras sent on tap use the same language.
        final String title = ar ? item.getTitle() : item.getEnTitle();
        final String performer = ar ? item.getPerformer() : item.getEnPerformer();
        TextView text = (TextView) convertview.findViewById(R.id.songtext);
        text.setText(title + "-" + performer);
        if (ar)
            FontHelper.setFont(ac, text, "_Medium.otf");
        convertview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ac, URLMediaPlayerActivity1.class);
                intent.putExtra("link", item.getRbtFile());
                intent.putExtra("ID", item.getNid());
                intent.putExtra("songname", title);
                intent.putExtra("performer", performer);
                // As Controller's parsers fill them: the user's operator's offer, "" when "op" names none.
                String op = Controller.getInstance().getSharedPreferncesValue(ac, "op");
                // These blanks must be set before the putOperator calls, which may overwrite them.
                intent.putExtra("code", "");
                intent.putExtra("shortcode", "");
                intent.putExtra("price", "");
                ZainModel zain = item.getZain();
                // A missing block adds no CodeZain, PriceZain or ShortcodeZain extras at all, so
                // the player reads null for them.
                if (zain != null)
                    putOperator(intent, "Zain", zain.getCode(), zain.getPrice(), zain.getShortcode(), op.equals("17"));
                STCModel stc = item.getStc();
                if (stc != null)
                    putOperator(intent, "STC", stc.getCode(), stc.getPrice(), stc.getShortcode(), op.equals("16"));
                MobilyModel mobily = item.getMobily();
                if (mobily != null)
                    putOperator(intent, "Mobily", mobily.getCode(), mobily.getPrice(), mobily.getShortcode(), op.equals("18"));
                ac.startActivity(intent);
            }
        });
        return convertview;
    }

    private static void putOperator(Intent intent, String operator, CodeModel code, PriceModel price,
            ShortcodeModel shortcode, boolean usersOperator) {
        // A null model gives a null extra, not a missing one.
        String codeMarkup = code == null ? null : code.getMarkup();
        String priceMarkup = price == null ? null : price.getMarkup();
        String shortcodeMarkup = shortcode == null ? null : shortcode.getMarkup();
        intent.putExtra("Code" + operator, codeMarkup);
        intent.putExtra("Price" + operator, priceMarkup);
        intent.putExtra("Shortcode" + operator, shortcodeMarkup);
        // Example: op "16" with an STC code markup of "1101" sets both CodeSTC and code to "1101".
        // Each op value matches only one operator name, so at most one block takes this branch.
        if (usersOperator) {
            intent.putExtra("code", codeMarkup);
            intent.putExtra("price", priceMarkup);
            intent.putExtra("shortcode", shortcodeMarkup);
        }
    }
}
