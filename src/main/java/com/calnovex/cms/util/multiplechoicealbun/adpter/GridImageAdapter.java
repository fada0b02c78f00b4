package com.calnovex.cms.util.multiplechoicealbun.adpter;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.grrb.news.R;

import java.util.ArrayList;

public class GridImageAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<String> dataList;
	/**
	 * This stays null when the two-argument constructor is used, which sends getView into the
	 * image-only branch.
	 */
	private ArrayList<String> videoThumbnail;

	public GridImageAdapter(Context c, ArrayList<String> dataList) {
		this.mContext = c;
		this.dataList = dataList;
	}

	public GridImageAdapter(Context c, ArrayList<String> dataList, ArrayList<String> videoThumbnail) {
		this.mContext = c;
		this.dataList = dataList;
		this.videoThumbnail = videoThumbnail;
	}

	public int getCount() {
		return dataList.size();
	}

	public Object getItem(int position) {
		return dataList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	static class ViewHolder {
		ImageView imageview;
		ImageView icon_video;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row reuses the ViewHolder stored in its tag, so findViewById runs only when a
		// row is first inflated.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.baoliao_item_grid_img, null);

			holder = new ViewHolder();
			holder.imageview = convertView.findViewById(R.id.row_gridview_imageview);
			holder.icon_video = convertView.findViewById(R.id.row_video);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The badge is reset on every bind because a recycled row may still be showing it from an
		// earlier video item.
		holder.icon_video.setVisibility(View.GONE);


		if (videoThumbnail != null && videoThumbnail.size() > 0) {
			if (videoThumbnail.size() > position && videoThumbnail.get(position) != null && videoThumbnail.get(position).contains("default")) {
				// Clearing the Glide request first stops a pending load meant for the recycled
				// view from later overwriting the add-picture icon.
				Glide.with(mContext).clear(holder.imageview);
				holder.imageview.setImageResource(R.drawable.icon_addpic_unfocused);
			} else if (videoThumbnail.size() > position && videoThumbnail.get(position) != null) {


				if (TextUtils.isEmpty(Uri.parse(videoThumbnail.get(position)).getScheme())) {
					Glide.with(mContext).load("file://" + videoThumbnail.get(position)).centerCrop().transition(DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.new_list_nomal_item_image_square).into(holder.imageview);
				} else {
					holder.imageview.setImageResource(R.drawable.new_list_nomal_item_image_square);
				}

				// The badge appears on every thumbnail entry that is not the "default" add slot.
				holder.icon_video.setVisibility(View.VISIBLE);
			}
		} else {
			//设置控件上显示的资源
			if (dataList.get(position).contains("default")) {
				if (holder != null && holder.imageview != null) {
					Glide.with(mContext).clear(holder.imageview);
					holder.imageview.setImageResource(R.drawable.icon_addpic_unfocused);
				}
			} else if (position < dataList.size()) {
				if (TextUtils.isEmpty(Uri.parse(dataList.get(position)).getScheme())) {
					Glide.with(mContext).load("file://" + dataList.get(position)).centerCrop().transition(DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.new_list_nomal_item_image_square).into(holder.imageview);
				} else {
					holder.imageview.setImageResource(R.drawable.new_list_nomal_item_image_square);
				}
			}
		}
		return convertView;
	}
}
