/*
 * A callback for a click on an item, given the clicked view and its position.
 */
package com.mimevo.sam3ni.Adapter;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
