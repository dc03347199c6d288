/*
 * Declares a single no-argument callback, onLoadMore, which implementers fill in.
 */
package com.mimevo.sam3ni.Adapter;

public interface OnLoadMoreListener {
    void onLoadMore();
}
