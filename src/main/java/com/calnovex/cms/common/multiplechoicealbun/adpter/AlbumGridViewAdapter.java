/*
 * Backs the album picker grid: every cell shows a thumbnail with a checkbox. An optional first
 * cell holding the string show_camera shows a take-photo tile instead. The constructor used sets
 * the mode: plain picture selection, picture selection with the camera tile, or video selection,
 * where videoThumbnailPath supplies each cell's thumbnail at the same position as dataList.
 * Checkbox taps come back to this adapter's onClick, which reads the cell position from the
 * checkbox tag and forwards it to the listener for the current mode. Tapping the cell itself opens
 * the camera callback or a single-item preview.
 */
package com.calnovex.cms.common.multiplechoicealbun.adpter;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.grrb.news.R;
import com.calnovex.cms.common.multiplechoicealbun.AlbumSingleShowActivity;
import com.calnovex.cms.util.Loger;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class AlbumGridViewAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * When set, previews are started from this Activity rather than from mContext.
     */
    private Activity activity;
    private Context mContext;
    /**
     * 数据源
     */
    private ArrayList<String> dataList;
    /**
     * 已选中的数据源
     */
    private ArrayList<String> selectedDataList;
    /**
     * 是否执行图片多选(可删除单图)
     */
    private boolean isAddChangeSingleImage;
    /**
     * 已选中图片的占位符
     */
    private int modifyPosition;
    /**
     * 视频缩略图路径
     */
    private ArrayList<String> videoThumbnailPath;
    private OnItemClickListener2 mOnItemClickListener2;


    private boolean isShowCamera;

    /**
     * Picture mode without a camera tile; activity stays null, so previews are started from c.
     */
    public AlbumGridViewAdapter(Context c, ArrayList<String> dataList,
                                ArrayList<String> selectedDataList, boolean isAddChangeSingleImage, int modifyPosition) {
        this.mContext = c;
        this.dataList = dataList;
        this.selectedDataList = selectedDataList;
        this.isAddChangeSingleImage = isAddChangeSingleImage;
        this.modifyPosition = modifyPosition;
    }

    public AlbumGridViewAdapter(Activity activity, Context c, ArrayList<String> dataList,
                                ArrayList<String> selectedDataList, boolean isAddChangeSingleImage, int modifyPosition, boolean isShowCamera) {
        this.activity = activity;
        this.mContext = c;
        this.selectedDataList = selectedDataList;
        this.isAddChangeSingleImage = isAddChangeSingleImage;
        this.modifyPosition = modifyPosition;
        Loger.i("AlbumGridViewAdapter", "AlbumGridViewAdapter-dataList-0-" + dataList);
        this.isShowCamera = isShowCamera;

        // The camera marker goes into a new list, leaving the caller's list unchanged. Every real
        // item then sits one position later, e.g. the caller's item 0 is grid position 1.
        if (isShowCamera) {
            ArrayList<String> dataListTemp = new ArrayList<>();
            dataListTemp.add("show_camera");
            dataListTemp.addAll(dataList);
            this.dataList = dataListTemp;
        } else {
            this.dataList = dataList;
        }


    }


    /**
     * Replaces both lists and redraws. The camera tile is added again only if isShowCamera is true
     * here, whatever value the constructor was given.
     */
    public void setDataList(ArrayList<String> dataList, ArrayList<String> selectedDataList, boolean isShowCamera) {

        if (isShowCamera) {
            ArrayList<String> dataListTemp = new ArrayList<>();
            dataListTemp.add("show_camera");
            dataListTemp.addAll(dataList);
            this.dataList = dataListTemp;
        } else {
            this.dataList = dataList;
        }
        this.selectedDataList = selectedDataList;
        notifyDataSetChanged();
    }


    /** The videos found so far and their thumbnails, at the same positions. */
    public void setDataList(ArrayList<String> dataList, ArrayList<String> videoThumbnailPath) {
        // Unlike the three-argument overload this does not call notifyDataSetChanged, so the grid
        // redraws only when the caller notifies it.
        this.dataList = dataList;
        this.videoThumbnailPath = videoThumbnailPath;
    }

    /**
     * Video mode: a non-null videoThumbnailPath routes checkbox taps to the second listener, and
     * with selectedDataList left null no cell starts checked.
     */
    public AlbumGridViewAdapter(Context c, ArrayList<String> dataList,
                                ArrayList<String> videoThumbnailPath, String isVideo) {
        this.mContext = c;
        this.dataList = dataList;
        this.videoThumbnailPath = videoThumbnailPath;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.select_imageview, parent, false);
            holder.imageView = convertView
                    .findViewById(R.id.image_view);
            holder.flAlbumTakePhoto = convertView.findViewById(R.id.fl_album_take_photo);
            holder.checkBox = convertView
                    .findViewById(R.id.select_pic_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A position past the end of dataList falls back to a name containing default, which puts
        // the add-photo drawable on the cell.
        String path = "camera_default";

        if (dataList != null && dataList.size() > position)
            path = dataList.get(position);

        if (path.contains("default")) {
            holder.imageView
                    .setImageResource(R.drawable.addphoto_button_pressed);
        }

        // Final copy so the click listener created below can read this cell's path.
        final String currentPath = path;

        if (path.contains("show_camera")) {
            holder.flAlbumTakePhoto.setVisibility(View.VISIBLE);
            holder.checkBox.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.GONE);
        } else {
            holder.flAlbumTakePhoto.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.imageView.setVisibility(View.VISIBLE);

            if (videoThumbnailPath != null && videoThumbnailPath.size() > 0) {
                Glide.with(mContext)
                        .load("file://" + videoThumbnailPath.get(position))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .centerCrop()
                        .into(holder.imageView);
            } else {
                Glide.with(mContext)
                        .load("file://" + path).transition(DrawableTransitionOptions.withCrossFade()).centerCrop()
                        .into(holder.imageView);
            }
        }
        // 设置checkbox的占位符
        holder.checkBox.setTag(position);
        // The adapter itself handles every checkbox, and the position tag set just above is how
        // onClick tells cells apart.
        holder.checkBox.setOnClickListener(this);
        holder.checkBox.setEnabled(true);
        // Cells are recycled, so the checkbox is reset to enabled and unchecked before the
        // selection state of this path is applied.
        holder.checkBox.setChecked(false);
        if (selectedDataList != null && selectedDataList.size() > 0) {
            if (isInSelectedDataList(path)) {
                // In single-image mode an already selected cell is disabled, so it shows as chosen
                // but cannot be unchecked here.
                if (isAddChangeSingleImage) {
                    holder.checkBox.setEnabled(false);
                } else {
                    holder.checkBox.setEnabled(true);
                }
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }

        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera tile requires setOnItemContentClickListener to have been called,
                // since the listener is used without a null check.
                if (currentPath.contains("show_camera")) {
                    onItemContentClickListener.onItemContentClick();
                } else {
                    Context context = activity != null ? activity : mContext;
                    Intent intent = new Intent(context, AlbumSingleShowActivity.class);
                    // Starting an activity from a non-Activity context needs
                    // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("mediaPath", currentPath);
                    bundle.putString("mediaType", currentPath);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }

            }
        });

        return convertView;
    }

    /**
     * Linear scan by equals over the selected paths, run once per bound cell; selected entries
     * must be non-null.
     */
    private boolean isInSelectedDataList(String selectedString) {
        if (selectedDataList != null) {
            for (int i = 0; i < selectedDataList.size(); i++) {
                if (selectedDataList.get(i).equals(selectedString)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 选择框勾选回调
     *
     * @param view 选择框图片采集元素
     */
    @Override
    public void onClick(View view) {
        // A CheckBox has already toggled when its click listener runs, so isChecked() is the new
        // state passed on to the listener.
        if (view instanceof CheckBox) {
            CheckBox toggleButton = (CheckBox) view;
            int position = (Integer) toggleButton.getTag();
            // Single-image mode calls the first listener without a null check, so
            // setOnItemClickListener must be called before any checkbox is tapped.
            if (isAddChangeSingleImage) {
                mOnItemClickListener.onSingelItemClick(toggleButton, position, dataList.get(position), toggleButton.isChecked());
            } else {
                // Otherwise the mode picks the listener. No thumbnail list means picture mode and
                // onItemClick. A thumbnail list means video mode and the second listener, with the
                // thumbnail at the same position. Positions out of range are dropped.
                if (dataList != null && mOnItemClickListener != null && position < dataList.size() && videoThumbnailPath == null) {
                    mOnItemClickListener.onItemClick(toggleButton, position, dataList.get(position), toggleButton.isChecked());
                }
                if (dataList != null && mOnItemClickListener2 != null && position < dataList.size() && videoThumbnailPath != null && position < videoThumbnailPath.size()) {
                    mOnItemClickListener2.onItemClick(toggleButton, position, dataList.get(position), toggleButton.isChecked(), videoThumbnailPath.get(position));
                }
            }
        }
    }

    /**
     * 下面是一系列的监听
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    public interface OnItemClickListener {
        public void onItemClick(CheckBox view, int position, String path, boolean isChecked);

        public void onSingelItemClick(CheckBox view, int position, String path, boolean isChecked);
    }

    public void setOnItemClickListener2(OnItemClickListener2 l) {
        mOnItemClickListener2 = l;
    }

    public interface OnItemClickListener2 {
        public void onItemClick(CheckBox view, int position, String path, boolean isChecked, String videoThumbnailPath);
    }

    /**
     * Caches the cell's views in the row's tag so recycled rows skip findViewById.
     */
    private class ViewHolder {
        public ImageView imageView;
        public CheckBox checkBox;
        FrameLayout flAlbumTakePhoto;
    }


    private onItemContentClickListener onItemContentClickListener;

    public void setOnItemContentClickListener(onItemContentClickListener listener) {
        onItemContentClickListener = listener;
    }

    public interface onItemContentClickListener {
        void onItemContentClick();
    }
}
