/*
 * Binds media account rows, showing the name and avatar, in a list where one row is highlighted.
 * The index of that row is held in the adapter and set by callers. A tap on a row is forwarded,
 * with the row's position, to the listener given to the constructor.
 */
package com.android.grrb.home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.android.grrb.R;
import com.android.grrb.workenum.bean.MediaListBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class WorkerNumWeMediaNumAdapter extends BaseQuickAdapter<MediaListBean.ListBean, BaseViewHolder> {
    //默认选中第一项
    private int mSelectedPosition;
    WorkerNumWeMediaClickListener mListener;
    /**
     * Only stores the index. The highlight moves only after the rows are rebound, because convert
     * reads this value at bind time.
     */
    public void setSelectPostion(int type){
        mSelectedPosition=type;
    }
    public int getSelectPosition(){
        return mSelectedPosition;
    }
    public WorkerNumWeMediaNumAdapter(int layoutResId, WorkerNumWeMediaClickListener mListener) {
        super(layoutResId);
        this.mListener=mListener;
    }
    @Override
    protected void convert(final BaseViewHolder helper, MediaListBean.ListBean item) {
        ImageView media_icon = helper.getView(R.id.media_icon);
        TextView media_text = helper.getView(R.id.media_name);
        media_text.setText(item.getMediaName());
        // The row whose current layout position equals the stored index gets alivc_blue text, and
        // every other row gets black, so a recycled row always has its colour reset.
        media_text.setTextColor(getContext().getResources().getColor(mSelectedPosition==helper.getLayoutPosition()?R.color.alivc_blue:R.color.black));
        Glide.with(getContext()).asBitmap().load(item.getMediaFace()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.me_icon_head).into(media_icon);
        //标题头部

        helper.getView(R.id.relative).setOnClickListener((v)->{
            // The position is read when the tap happens, not at bind time, so it stays right after
            // rows shift.
            mListener.onWorkerNumMediaItemClick(item,helper.getLayoutPosition());
        });

        TextView text_follow = helper.getView(R.id.text_addfollow);
        text_follow.setOnClickListener(v -> {
        });

    }
    public interface WorkerNumWeMediaClickListener {
        /**
         * 关注后 媒体号item关注的点击事件
         * @param item
         * @param pos
         */
        void onWorkerNumMediaItemClick(MediaListBean.ListBean item,int pos);
    }
}
