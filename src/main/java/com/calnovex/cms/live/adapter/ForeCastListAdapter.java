/*
 * Shows upcoming lives, each with a reserve button whose state is read from shared preferences on
 * each bind and again on each tap. A tap hands the live id to the listener, to reserve or cancel,
 * and flips the button at once. This adapter never writes the stored ids.
 */
package com.calnovex.cms.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.grrb.news.R;
import com.calnovex.cms.live.bean.Livebean;
import com.calnovex.cms.live.utils.SharedPreferencesUtil;
import com.calnovex.cms.util.DateUtils;

/**
 * Lives to come, each with its reserve button; the reserved ids are the comma-separated
 * "live_yuyue_key" of "live_yuyue_file_name".
 */
public class ForeCastListAdapter extends BaseLiveAdapter<Livebean.PreListBean> {

    public interface ClickYuyueListener {
        void clickYuyue(int id);

        void cancleYuyue(int id);
    }

    private final ClickYuyueListener clickYuyueListener;

    public ForeCastListAdapter(int layoutId, ClickYuyueListener clickYuyueListener) {
        super(layoutId);
        this.clickYuyueListener = clickYuyueListener;
    }

    @Override
    protected void convert(Holder holder, final Livebean.PreListBean item) {
        ((TextView) holder.getView(R.id.tv_live_title)).setText(item.getTitle());
        ((TextView) holder.getView(R.id.tv_live_time)).setText(DateUtils.IsTime(item.getBeginTime()));
        ((TextView) holder.getView(R.id.tv_live_status)).setText(R.string.live_status_forecast);
        Glide.with(holder.itemView.getContext()).load(item.getImageUrl()).placeholder(R.drawable.image_bg_livefragment_placehold)
                .into((ImageView) holder.getView(R.id.iv_live_image));
        final TextView yuyue = holder.getView(R.id.tv_yuyue);
        yuyue.setVisibility(View.VISIBLE);
        // newInstance is called with the file name right before each static getString read of the
        // reserved ids.
        SharedPreferencesUtil.newInstance(holder.itemView.getContext(), "live_yuyue_file_name");
        showYuyue(yuyue, isReserved(SharedPreferencesUtil.getString("live_yuyue_key", ""), item.getLiveID()));
        yuyue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferencesUtil.newInstance(v.getContext(), "live_yuyue_file_name");
                // Read again at tap time rather than taken from the bind, so the tap acts on the
                // stored state as it is now.
                boolean reserved = isReserved(SharedPreferencesUtil.getString("live_yuyue_key", ""), item.getLiveID());
                if (reserved) {
                    clickYuyueListener.cancleYuyue(item.getLiveID());
                } else {
                    clickYuyueListener.clickYuyue(item.getLiveID());
                }
                // The button flips now, without waiting for the listener or a rebind.
                showYuyue(yuyue, !reserved);
            }
        });
    }

    /**
     * Matches whole ids only: for "12,305", id 305 is found but 30 is not. An empty string splits
     * to one empty entry and matches nothing.
     */
    private static boolean isReserved(String ids, int id) {
        for (String reserved : ids.split(",")) {
            if (reserved.equals(String.valueOf(id))) {
                return true;
            }
        }
        return false;
    }

    private static void showYuyue(TextView yuyue, boolean reserved) {
        yuyue.setText(reserved ? R.string.isyuyue : R.string.yuyue);
        yuyue.setBackgroundResource(reserved ? R.drawable.bg_yuyue_1 : R.drawable.bg_yuyue);
    }
}
