/*
 * Shows or hides the loading indicator found by id inside the given view, so v must contain a view
 * with id avloadingIndicatorView.
 */
package com.mimevo.sam3ni;

import android.view.View;

import com.wang.avi.AVLoadingIndicatorView;

public class LoadingHelper {

	public static void startAnim(View v){
		AVLoadingIndicatorView avLoadingIndicatorView = (AVLoadingIndicatorView) v.findViewById(R.id.avloadingIndicatorView);
		avLoadingIndicatorView.setVisibility(View.VISIBLE);
	}
	public static void stopAnim(View v){
		AVLoadingIndicatorView avLoadingIndicatorView = (AVLoadingIndicatorView) v.findViewById(R.id.avloadingIndicatorView);
		// GONE rather than INVISIBLE, so the hidden indicator takes no layout space.
		avLoadingIndicatorView.setVisibility(View.GONE);
	}
}
