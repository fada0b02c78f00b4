/*
 * Shows one submitted discussion and its review result. getBundleExtras reads a screen title and a
 * serialized entry. initData then fills the text, picks a status icon and shows the attached
 * pictures either in a single image view or in a grid. Tapping the change label sends the same
 * entry to the change screen. Tapping the single image or a grid cell builds the list of picture
 * URLs and opens the image viewer at that index. The grid adapter reads listBean directly on every
 * call, so it always reflects the entry this activity holds.
 */
package com.calnovex.cms.topicPlus.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.grrb.news.R;
import com.calnovex.cms.base.BaseActivity;
import com.calnovex.cms.topicPlus.bean.TopicDetailDiscussListResponse;
import com.calnovex.cms.widget.MyGridView;

import java.util.ArrayList;

/**
 * 审核
 */
public class TopicDiscussDetailVerifyActivity extends com.calnovex.cms.base.BaseActivity {

    @Bind(R.id.topic_discuss_detail_change_tv)
    TextView detailChangeTv;
    @Bind(R.id.topic_discuss_detail_state_iv)
    ImageView detailStateIv;
    @Bind(R.id.topic_discuss_detail_state_tv)
    TextView detailStateTv;
    @Bind(R.id.topic_discuss_detail_title_tv)
    TextView detailTitleTv;
    @Bind(R.id.topic_discuss_detail_content_tv)
    TextView detailContentTv;
    @Bind(R.id.topic_discuss_detail_url_iv)
    ImageView detailUrlIv;
    @Bind(R.id.topic_discuss_detail_url_gv)
    MyGridView detailUrlGv;
    @Bind(R.id.topic_discuss_detail_time_tv)
    TextView detailTimeTv;
    @Bind(R.id.topic_discuss_detail_reason_tv)
    TextView detailReasonTv;

    /**
     * Read from the "discussBean" extra. It is shared by initData, the click handlers and the grid
     * adapter. When it is null, initData leaves every view as the layout defines it.
     */
    private TopicDetailDiscussListResponse.ListEntity listBean;

    /**
     * Read from the "discussTitle" extra and returned by ActivityTitle as the screen title.
     */
    private String title;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Nothing is filled until getBundleExtras has stored an entry.
        if (listBean != null) {
            detailTitleTv.setText(listBean.getTitle());
            detailContentTv.setText(listBean.getContent());
            detailStateTv.setVisibility(View.GONE);
            detailTimeTv.setText("提交时间：" + listBean.getCreateTime());
            // Status 2 shows the change label, the reason and the icon_wtg image. Statuses 1 and 0
            // hide the label and reason and set their own icons. Any other status hides the label
            // and reason but keeps whatever icon the layout gives.
            if (listBean.getDiscussStatus() == 2) {
                detailChangeTv.setVisibility(View.VISIBLE);
                detailReasonTv.setVisibility(View.VISIBLE);
                detailReasonTv.setText("未通过原因：" + listBean.getReason());
                detailStateIv.setImageResource(R.drawable.icon_wtg);
            } else {
                detailChangeTv.setVisibility(View.GONE);
                detailReasonTv.setVisibility(View.GONE);
                if (listBean.getDiscussStatus() == 1) {
                    detailStateIv.setImageResource(R.drawable.icon_ytg);
                } else if (listBean.getDiscussStatus() == 0) {
                    detailStateIv.setImageResource(R.drawable.icon_dsh);
                }
            }
            // With exactly one picture, only the image view is shown. With two or more, only the
            // grid is shown. With a present but empty list, neither visibility is changed. A null
            // attachment or picture list hides both views.
            if (listBean.getAttUrls() != null && listBean.getAttUrls().getPics() != null) {
                if (listBean.getAttUrls().getPics().size() > 0) {
                    if (listBean.getAttUrls().getPics().size() == 1) {
                        detailUrlGv.setVisibility(View.GONE);
                        detailUrlIv.setVisibility(View.VISIBLE);
                        // Appending "" turns a null URL into the text "null" rather than passing
                        // null to Glide. The image is center-cropped and shows the placeholder
                        // until loading finishes.
                        Glide.with(mContext)
                                .load(listBean.getAttUrls().getPics().get(0).getUrl() + "")
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .centerCrop()
                                .placeholder(R.drawable.ic_topic_discuss_image32)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(detailUrlIv);
                    } else if (listBean.getAttUrls().getPics().size() > 1) {
                        detailUrlGv.setVisibility(View.VISIBLE);
                        detailUrlIv.setVisibility(View.GONE);
                        // Built fresh on each initData call. It takes its count and URLs from
                        // listBean rather than from a copy.
                        myGridViewAdapter = new MyGridViewAdapter();
                        detailUrlGv.setAdapter(myGridViewAdapter);
                        myGridViewAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                detailUrlGv.setVisibility(View.GONE);
                detailUrlIv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_topic_my_discuss_detail;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        title = extras.getString("discussTitle");
        listBean = (TopicDetailDiscussListResponse.ListEntity) extras.getSerializable("discussBean");
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return title;
    }


    @OnClick({R.id.topic_discuss_detail_change_tv, R.id.topic_discuss_detail_url_iv})
    public void onClick(View view) {
        // Both ids come from the view binder's listeners. The single-image view can only be tapped
        // when it is visible, which is when exactly one picture exists.
        switch (view.getId()) {
            case R.id.topic_discuss_detail_change_tv:
                Intent intent = new Intent(mContext, TopicDiscussDetailChangeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("discussBean", listBean);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.topic_discuss_detail_url_iv:
                // Index 0 is the only picture in this case.
                gotoTopicDiscussImageShow(listBean.getAttUrls(), 0);
                break;
        }
    }

    /**
     * Copies every picture URL into a list in its original order, so a grid position maps to the
     * same index in the viewer. The bundle keys must match those read by
     * TopicDiscussImageShowActivity.getBundleExtras. It expects a non-null picture list, which
     * holds whenever either image view is visible.
     */
    private void gotoTopicDiscussImageShow(TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity attUrlsEntity, int cuurentImagePositon, View... view) {
        ArrayList<String> imageShowArrayList = new ArrayList<>();
        for (TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity picsEntity : attUrlsEntity.getPics()) {
            imageShowArrayList.add(picsEntity.getUrl());
        }
        Intent intent = new Intent(mContext, TopicDiscussImageShowActivity.class);
        Bundle b = new Bundle();
        b.putStringArrayList("topic_discuss_images_list", imageShowArrayList);
        b.putInt("current_image_positon", cuurentImagePositon);
        intent.putExtras(b);
        startActivity(intent);
    }


    /**
     * Assigned in initData only when there are two or more pictures.
     */
    private MyGridViewAdapter myGridViewAdapter;

    /**
     * Caches a cell's two child views in the cell's tag, so a recycled cell skips findViewById.
     */
    static class ViewHolder {
        ImageView icon_video;
        ImageView imageview;
    }

    class MyGridViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Returns 0 while there is no entry or no attachments. Otherwise it relies on the
            // picture list being non-null.
            if (listBean != null && listBean.getAttUrls() != null) {
                return listBean.getAttUrls().getPics().size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return listBean.getAttUrls().getPics().get(position).getUrl();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            // A null convertView means a new cell. It is inflated once and the video badge is
            // hidden for good, because this grid only shows pictures. A recycled cell reuses its
            // cached holder.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.baoliao_item_grid_img, null);
                viewHolder = new ViewHolder();
                viewHolder.imageview = convertView.findViewById(R.id.row_gridview_imageview);
                viewHolder.icon_video = convertView.findViewById(R.id.row_video);
                viewHolder.icon_video.setVisibility(View.GONE);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            Glide.with(mContext)
                    .load(listBean.getAttUrls().getPics().get(position).getUrl() + "")
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .centerCrop()
                    .placeholder(R.drawable.ic_topic_discuss_image32)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(viewHolder.imageview);
            // The listener is replaced on every getView, so a recycled cell opens the viewer at
            // its current position. For example, a reused cell now showing position 3 opens index
            // 3, not its old position.
            viewHolder.imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoTopicDiscussImageShow(listBean.getAttUrls(), position);
                }
            });
            return convertView;
        }
    }
}
