/*
 * Fills a grid of already chosen pictures or videos, one cell per entry of dataList. The
 * two-argument constructor sets picture mode. The three-argument one sets video mode, where each
 * cell is drawn from videoThumbnail at the same position and gets a play badge. In either mode an
 * entry containing default becomes the add-picture icon. http paths load from the network,
 * scheme-less paths load as local files, and paths with any other scheme show the square
 * placeholder only.
 */
package com.calnovex.cms.common.multiplechoicealbun.adpter;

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
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;

import java.util.ArrayList;

public class GridImageAdapter extends BaseAdapter{
	private Context mContext;
	private ArrayList<String> dataList;


    /**
     * 视频缩略图路径
     */
    private ArrayList<String> videoThumbnail;

    /**
     * Either picture or video, fixed by the constructor; the video branch in getView runs only for
     * video.
     */
    private String mediaType;
    public GridImageAdapter(Context c, ArrayList<String> dataList){
        this.mContext = c;
        this.dataList = dataList;
        this.mediaType = "picture";
    }

    public GridImageAdapter(Context c, ArrayList<String> dataList,
                            ArrayList<String> videoThumbnail){
        this.mContext = c;
        this.dataList = dataList;
        this.videoThumbnail = videoThumbnail;
        this.mediaType = "video";
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            convertView = View.inflate(mContext, R.layout.baoliao_item_grid_img, null);
            holder = new ViewHolder();
            holder.imageview = convertView.findViewById(R.id.row_gridview_imageview);
            holder.icon_video = convertView.findViewById(R.id.row_video);
            convertView.setTag(holder);

        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // Recycled cells may still show the badge, so it is hidden first and turned on again only
        // for non-default video cells.
        holder.icon_video.setVisibility(View.GONE);

        // A video cell is drawn from the thumbnail list only when that list reaches this position.
        // For example, with three thumbnails, position 3 falls to the picture branch and is drawn
        // from dataList.
        if(videoThumbnail != null && videoThumbnail.size() > 0 && videoThumbnail.size()-1 >= position && mediaType.equals("video")){
            Loger.i("GridImageAdapter", "GridImageAdapter-getView-dataList-" + dataList.toString());
            Loger.i("GridImageAdapter", "GridImageAdapter-getView-videoThumbnails-" + videoThumbnail.size() + " , " + position);
            if(videoThumbnail.get(position).contains("default")){
                // Clearing cancels any pending Glide load on this recycled view, so that load
                // cannot later overwrite the icon.
                Glide.with(mContext).clear(holder.imageview);
                holder.imageview.setImageResource(R.drawable.icon_addpic_unfocused);
            }else{
                String videoThumbnailPath = videoThumbnail.get(position);
                if(!StringUtils.isBlank(videoThumbnailPath)){
                    // Any http or https URL loads directly, with the square placeholder shown
                    // while it arrives.
                    if(videoThumbnailPath.startsWith("http") || videoThumbnailPath.startsWith("https")) {
                        Glide.with(mContext)
                                .load(videoThumbnailPath)
                                .centerCrop()
                                .placeholder(R.drawable.new_list_nomal_item_image_square)
                                .into(holder.imageview);
                    }else{
                        Uri uri = Uri.parse(videoThumbnailPath);
                        String scheme = uri.getScheme();
                        if(TextUtils.isEmpty(scheme)){
                            //对于路径不带file://的转为标准路径格式
                            scheme = "file://";
                            Glide.with(mContext)
                                    .load(scheme + videoThumbnail.get(position))
                                    .centerCrop()
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(R.drawable.new_list_nomal_item_image_square)
                                    .into(holder.imageview);
                        }else{
                            holder.imageview.setImageResource(R.drawable.new_list_nomal_item_image_square);
                        }
                    }
                }else{
                    Glide.with(mContext).clear(holder.imageview);
                    holder.imageview.setImageResource(R.drawable.new_list_nomal_item_image_square);
                }
                // The badge is shown for every non-default video cell, including one whose
                // thumbnail path was blank.
                holder.icon_video.setVisibility(View.VISIBLE);
            }
        }else{
            // Picture branch, also used for video cells beyond the end of the thumbnail list; it
            // follows the same default, http and scheme rules as the video branch.
            if(dataList.get(position).contains("default")){
                Glide.with(mContext).clear(holder.imageview);
                holder.imageview.setImageResource(R.drawable.icon_addpic_unfocused);
            }else if(position < dataList.size()) {
                String imagePath = dataList.get(position);
                if(!StringUtils.isBlank(imagePath)){
                    if(imagePath.startsWith("http") || imagePath.startsWith("https")) {
                        Glide.with(mContext)
                                .load(imagePath)
                                .centerCrop()
                                .placeholder(R.drawable.new_list_nomal_item_image_square)
                                .into(holder.imageview);
                    }else{
                        Uri uri = Uri.parse(imagePath);
                        String scheme = uri.getScheme();
                        if(TextUtils.isEmpty(scheme)){
                            //对于路径不带file://的转为标准路径格式
                            scheme = "file://";
                            Glide.with(mContext)
                                    .load(scheme + dataList.get(position))
                                    .centerCrop()
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(R.drawable.new_list_nomal_item_image_square)
                                    .into(holder.imageview);
                        }else{
                            holder.imageview.setImageResource(R.drawable.new_list_nomal_item_image_square);
                        }
                    }
                }else{
                    holder.imageview.setImageResource(R.drawable.new_list_nomal_item_image_square);
                }
            }
        }
        return convertView;
    }

    /**
     * Static holder for the two image views, stored in each row's tag so recycled rows reuse them.
     */
    static class ViewHolder{
        ImageView imageview;
        ImageView icon_video ;
    }

}
