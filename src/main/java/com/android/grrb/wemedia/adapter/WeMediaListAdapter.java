/*
 * Binds rows of media showing name, fan count, summary, avatar and a follow button, and passes
 * follow taps to the ClickAddFollowListener with the media ID, a subscription flag and the row's
 * layout position at tap time. tag, changed through setTag, overrides the items' own state: when
 * it is 0 every row is drawn as followed and reports flag 1. Any other tag lets each item's
 * isSubscribed drive both the button and the flag.
 */
package com.android.grrb.wemedia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.android.grrb.R;
import com.android.grrb.workenum.bean.MediaListBean;
import com.android.grrb.workenum.inter.ClickAddFollowListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class WeMediaListAdapter extends BaseQuickAdapter<MediaListBean.ListBean, BaseViewHolder> {
    private ClickAddFollowListener mListener;
    /**
     * Defaults to -1, so item subscription state is used until setTag(0) is called.
     */
    private int tag = -1;

    public WeMediaListAdapter(int layout, ClickAddFollowListener mListener) {
        super(layout);
        this.mListener = mListener;
    }


    @Override
    protected void convert(BaseViewHolder helper, MediaListBean.ListBean item) {
        helper.setText(R.id.text_name, item.getMediaName()).
                setText(R.id.text_fansnum,item.getFansCount()+"")
                .setText(R.id.text_summary, "    " + item.getShortDescription());

        TextView follow = helper.getView(R.id.follow);
        ImageView image = helper.getView(R.id.image);
        // tag is read when tapped, so a setTag call changes what taps report at once, even before
        // rows are rebound.
        follow.setOnClickListener(v ->{
            // tag 0 means every item in this list is already followed
            if(tag == 0){
                mListener.onClickAddFollow(item.getMediaID(), 1, helper.getLayoutPosition());
            }else {
                mListener.onClickAddFollow(item.getMediaID(), item.getIsSubscribed(), helper.getLayoutPosition());
            }
        });
        Glide.with(getContext()).asBitmap().load(item.getMediaFace()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.me_icon_head).into(image);

        if (tag == 0) {
            follow.setSelected(true);
            follow.setText("已关注");
            follow.setTextColor(getContext().getResources().getColor(R.color.text_color_bbbb));
        } else {
            // Values other than 0 and 1 leave the button as the recycled holder last had it.
            if (item.getIsSubscribed() == 1) {
                follow.setSelected(true);
                follow.setText("已关注");
                follow.setTextColor(getContext().getResources().getColor(R.color.text_color_bbbb));
            } else if (item.getIsSubscribed() == 0) {
                follow.setSelected(false);
                follow.setText("关注");
                follow.setTextColor(getContext().getResources().getColor(R.color.red));
            }
        }


    }

    /**
     * Only rows bound after this call are redrawn with the new state; rows already on screen
     * change once the adapter rebinds them.
     */
    public void setTag(int tag) {
        this.tag = tag;
    }
}
