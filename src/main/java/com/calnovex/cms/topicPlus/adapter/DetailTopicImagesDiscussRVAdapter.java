/*
 * Shows a topic discussion's images in a RecyclerView, one square cell per URL. The constructor
 * measures the screen once and sizes each cell at a third of the width left after a 76 dp margin.
 * onCreateViewHolder applies that size, and onBindViewHolder loads the URL with Glide. Taps on a
 * cell report its adapter position to the optional listener.
 */
package com.calnovex.cms.topicPlus.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.grrb.news.R;
import com.calnovex.cms.util.DisplayUtil;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.view.SelfadaptionImageView;

import java.util.ArrayList;

/**
 * topic 热聊详情的图库
 *
 */
public class DetailTopicImagesDiscussRVAdapter extends RecyclerView.Adapter<DetailTopicImagesDiscussRVAdapter.ViewHolder>{
    private Activity activity;
    private static final String TAG = "NewsAdapter";
    private Context context;
    public OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private ArrayList<String> discussImageArraylist;
    /**
     * Screen width in pixels, read once in the constructor.
     */
    private int phoneDisplayWith;
    private int listThreeImageWithPx;
    private int listThreeImageHeightPx;
    /**
     * Total horizontal space, in dp, kept out of the three cells.
     */
    private int listThreeArticalImagePadding = 76;

    public DetailTopicImagesDiscussRVAdapter(Context context,ArrayList<String> discussImageArraylist) {
        //获取activity
        this.activity= (Activity) context;
        this.context = context;
        this.discussImageArraylist = discussImageArraylist;
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        phoneDisplayWith = outSize.x;
        Loger.i(TAG,TAG+"-displayWith-"+ phoneDisplayWith);
        //计算Three类型图片宽的像素
        listThreeImageWithPx = (phoneDisplayWith - DisplayUtil.dip2px(context,listThreeArticalImagePadding))/3;
        // Height equals width, so every cell is square.
        listThreeImageHeightPx=listThreeImageWithPx;
        Loger.i(TAG,TAG+"-listThreeImageHeightPx-"+ listThreeImageHeightPx);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_topic_detail_images_discuss_item, parent, false);
        ViewHolder viewHolder= new ViewHolder(v);
        // The size is set once per created holder, since it does not depend on the position.
        LinearLayout.LayoutParams layoutParamsThree1 = new LinearLayout.LayoutParams(listThreeImageWithPx, listThreeImageHeightPx);
        viewHolder.imgTopicDiscussThree1Pic.setLayoutParams(layoutParamsThree1);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // centerCrop fills the square, full disk caching keeps downloaded images, and the
        // placeholder shows until loading finishes.
        Glide.with(context).load(""+discussImageArraylist.get(position)).
                centerCrop().transition(DrawableTransitionOptions.withCrossFade()).
                diskCacheStrategy(DiskCacheStrategy.ALL).
                placeholder(R.drawable.ic_topic_discuss_image11).
                into(holder.imgTopicDiscussThree1Pic);
    }

    @Override
    public int getItemCount() {
        return discussImageArraylist.size();
    }


    //定义接口，规定方法
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.img_topic_discuss_three_1_pic)
        SelfadaptionImageView imgTopicDiscussThree1Pic;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            //为ItemView设置监听器
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // Taps are ignored while no listener is set. getAdapterPosition can return NO_POSITION
            // (-1) if the item was removed before the tap was handled.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }

    }
}
