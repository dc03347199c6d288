/*
 * A grid adapter over a list of griditems. Each cell loads the item's icon with Picasso and shows
 * its title. Tapping a cell opens cat_items_list with "from" set to "grid" and with the item's
 * title and id. Cells are recycled through a ViewHolder kept as the view's tag. The context is
 * cast to Activity, so it must be one.
 */
package com.mimevo.sam3ni.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimevo.sam3ni.Activities.cat_items_list;
import com.mimevo.sam3ni.Controller;
import com.mimevo.sam3ni.Model.griditems;
import com.mimevo.sam3ni.R;
import com.mimevo.sam3ni.helpers.FontHelper;

import it.sephiroth.android.library.picasso.Picasso;

import java.util.ArrayList;

public class ImageAdapter extends BaseAdapter {

	private Context mContext;
	private static final String TAG = "ADAPTER";

	ArrayList<griditems> item;
	LayoutInflater inflater;
	public ImageAdapter(Context c, ArrayList<griditems> item) {

		mContext = c;
		this.item=item;
		this.inflater=(LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		return item.size();
	}

	@Override
	public Object getItem(int position) {
		return item.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id string is parsed as a long, so a non-numeric id such as "abc" throws
		// NumberFormatException.
		return Long.parseLong(item.get(position).getId());
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// Only a fresh view is inflated and given a holder; a recycled view gets its holder back
		// from its tag.
		if (convertView == null) {
			convertView = ((LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.full_image, parent, false);


			holder = new ViewHolder();

			holder.imageView = (ImageView) convertView.findViewById(R.id.full_image_view);
			holder.textView=(TextView) convertView.findViewById(R.id.textView5);
			convertView.setTag(holder);

		}
		else{
			holder = (ViewHolder) convertView.getTag();
		}

		Picasso.with(mContext).load(item.get(position).getIcon()).into(holder.imageView);

		// The context is cast to Activity here, so any other context throws ClassCastException.
		if(Controller.getInstance().getSharedPreferncesValue((Activity)mContext,"L").equals("AR"))
		{
			FontHelper.setFont((Activity)mContext,holder.textView,"_Medium.otf");
		}
		holder.textView.setText(item.get(position).getTitle());
		// A new listener is attached on every bind and replaces the one from the view's previous
		// position, so a tap always uses the current position.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				Intent i=new Intent(mContext,cat_items_list.class);
				i.putExtra("from","grid");
				i.putExtra("title",item.get(position).getTitle());
				i.putExtra("id",item.get(position).getId());
				mContext.startActivity(i);

			}
		});
		return convertView;

	}

	@Override
	public void notifyDataSetChanged(){
		// Every item is logged before the normal refresh, so n items write n log lines on each
		// change.
		for(int i=0;i<item.size();i++) {
			Log.i(TAG, item.get(i).toString());
		}
		super.notifyDataSetChanged();
	}

	private static class ViewHolder {

		ImageView imageView;
		TextView textView;
	}
}
