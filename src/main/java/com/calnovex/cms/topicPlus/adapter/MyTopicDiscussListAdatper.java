/*
 * Fills a list with the user's own discussion posts, one row per ListEntity, and chooses what each
 * row shows from the post's review status and its number of pictures. The constructor measures the
 * screen width once. For each row, getView then reuses or inflates the view, reaches the row's
 * views through ViewHolder, and sets the status label and action counts. It also lays out zero,
 * one, two or three pictures sized from that width and loads them with Glide. Tapping a row opens
 * a screen that depends on its status; tapping a picture goes through gotoTopicDiscussImageShow to
 * the image viewer. setConfigBean replaces the config object that is read when a status-1 row is
 * clicked.
 */
package com.calnovex.cms.topicPlus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.grrb.news.R;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.topicPlus.bean.TopicDetailDiscussListResponse;
import com.calnovex.cms.topicPlus.bean.TopicDetailDiscussListResponse.ListEntity;
import com.calnovex.cms.topicPlus.bean.TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity;
import com.calnovex.cms.topicPlus.bean.TopicDetailMainInfoResponse;
import com.calnovex.cms.topicPlus.ui.TopicDiscussDetailActivity;
import com.calnovex.cms.topicPlus.ui.TopicDiscussDetailVerifyActivity;
import com.calnovex.cms.topicPlus.ui.TopicDiscussImageShowActivity;
import com.calnovex.cms.util.DisplayUtil;
import com.calnovex.cms.util.GsonUtils;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;

import java.util.ArrayList;

public class MyTopicDiscussListAdatper extends BaseAdapter {
    private Context context;
    /**
     * After construction this holds the caller's list itself; the empty list it starts with is
     * replaced, not filled. getCount and getView therefore see any later changes the caller makes
     * to that list.
     */
    private ArrayList<ListEntity> listEntityList = new ArrayList<>();

    /**
     * When true, each row hides its title, and the flag is passed on as isFromTopicDetail when a
     * status-1 row is opened.
     */
    private boolean isHasTopicDetail;

    /**
     * Starts as an empty ConfigBean, so a status-1 click that happens before setConfigBean still
     * has an object to read from.
     */
    private TopicDetailDiscussListResponse.ConfigBean configBean = new TopicDetailDiscussListResponse.ConfigBean();

    /**
     * Supplies the uid, nickname and face URL that are written into a post's entity when a
     * status-1 row is clicked.
     */
    private Account account;

    /**
     * context must be an Activity, because it is cast to reach the window manager. Any other
     * Context throws ClassCastException here.
     */
    public MyTopicDiscussListAdatper(Context context, ArrayList<ListEntity> listEntityList, Account account, boolean isHasTopicDetail) {
        this.context = context;
        this.listEntityList = listEntityList;
        this.account = account;
        this.isHasTopicDetail = isHasTopicDetail;

        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The display width in pixels, for example 1080 on a 1080-pixel-wide screen.
        displayWithPx = size.x;
        displayWithPx = displayWithPx - DisplayUtil.dip2px(context, 0);
        Loger.i("displayWithPx", "displayWithPx:" + displayWithPx);
    }

    /**
     * Read only once, in the constructor. Every picture size in getView is computed from this
     * value, so the rows keep the width measured at construction.
     */
    private int displayWithPx;

    /**
     * The value is stored unchecked. A null here makes the next status-1 row click throw, since
     * the click handler reads this object's getters.
     */
    public void setConfigBean(TopicDetailDiscussListResponse.ConfigBean configBean) {
        this.configBean = configBean;
    }

    @Override
    public int getCount() {
        return listEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        return listEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so an item's id changes whenever items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ListEntity listBean = listEntityList.get(position);
        ViewHolder viewHolder;
        // A recycled view without a tag is inflated afresh. This means the cast in the else branch
        // only meets views this adapter has tagged with a ViewHolder.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_my_topic_discuss_list_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Only the first row shows discussView. Both branches set visibility because a recycled
        // row keeps whatever visibility it had at its earlier position.
        if (position == 0) {
            viewHolder.discussView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.discussView.setVisibility(View.GONE);
        }
        // A null attUrls, a null pics list or an empty list all leave picsize at 0, which selects
        // the text-only layout below.
        int picsize = 0;
        if ((listBean.getAttUrls() != null && listBean.getAttUrls().getPics() != null) && listBean.getAttUrls().getPics().size() != 0) {
            picsize = listBean.getAttUrls().getPics().size();
        }
        viewHolder.discussTimeTv.setText(listBean.getCreateTime());
        // Pending posts hide the reason and the praise and comment views. Tapping the row sends
        // the whole entity to the verify screen.
        if (listBean.getDiscussStatus() == 0) {//0、待审
            viewHolder.discussStateIv.setImageResource(R.drawable.icon_dsh);
            viewHolder.discussStateTv.setText("待审查");
            viewHolder.discussReasonTv.setVisibility(View.GONE);
            viewHolder.discussGreatIv.setVisibility(View.GONE);
            viewHolder.discussGreatTv.setVisibility(View.GONE);
            viewHolder.discussCommentIv.setVisibility(View.GONE);
            viewHolder.discussCommentTv.setVisibility(View.GONE);
            // A new listener is set on every bind and replaces the one left from the row's earlier
            // use. A tap therefore always acts on this position's listBean, which the final local
            // keeps in the closure.
            convertView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, TopicDiscussDetailVerifyActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("discussTitle", "我的话题");
                    // The entity goes across as a Serializable extra, whereas a status-1 tap sends
                    // only its ids.
                    bundle.putSerializable("discussBean", listBean);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        } else if (listBean.getDiscussStatus() == 1) {//1、已通过
            viewHolder.discussStateIv.setImageResource(R.drawable.icon_ytg);
            viewHolder.discussStateTv.setText("已通过");
            viewHolder.discussReasonTv.setVisibility(View.GONE);
            viewHolder.discussGreatIv.setVisibility(View.VISIBLE);
            viewHolder.discussGreatTv.setVisibility(View.VISIBLE);
            viewHolder.discussCommentIv.setVisibility(View.VISIBLE);
            viewHolder.discussCommentTv.setVisibility(View.VISIBLE);
            // Status 1 is the only branch that shows counts. The int counts are converted with
            // String.valueOf, because setText with an int would be treated as a resource id.
            viewHolder.discussGreatTv.setText(String.valueOf(listBean.getPraiseCount()));
            viewHolder.discussCommentTv.setText(String.valueOf(listBean.getCommentCount()));

            convertView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TopicDetailMainInfoResponse.ConfigEntity configBene = new TopicDetailMainInfoResponse.ConfigEntity();
                    configBene.setTopic(configBean.getTopic());
                    configBene.setAttention(configBean.getAttention());
                    configBene.setHasAttention(configBean.getHasAttention());
                    configBene.setParticipate(configBean.getParticipate());
                    configBene.setTalkAbout(configBean.getTalkAbout());
                    configBene.setMyTopic(configBean.getMyTopic());
                    configBene.setMyAttention(configBean.getMyAttention());
                    configBene.setMyParticipate(configBean.getMyParticipate());

                    configBene.setGovImage(configBean.getGovImage());
                    configBene.setGovName(configBean.getGovName());

                    // Writes the current account's identity into the list entity itself, so the
                    // change stays in listEntityList after the tap. account must not be null at
                    // this point.
                    listBean.setUid(account.getUid());
                    listBean.setNickName(account.getNickName());
                    listBean.setFaceUrl(account.getFaceUrl());
                    Loger.i("listBean", "listBean-to:" + GsonUtils.object2String(listBean));
                    Intent intent = new Intent(context, TopicDiscussDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("topicTitle", "我的话题");
                    bundle.putInt("discussID", listBean.getDiscussID());
                    // topicID is turned into a String by concatenation, while discussID is sent as
                    // an int. The receiving screen has to read each one back with the matching
                    // type.
                    bundle.putString("topicID", "" + listBean.getTopicID());
                    bundle.putBoolean("isFromTopicDetail", isHasTopicDetail);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        } else if (listBean.getDiscussStatus() == 2) {//2、未通过
            viewHolder.discussStateIv.setImageResource(R.drawable.icon_wtg);
            viewHolder.discussStateTv.setText("未通过");
            viewHolder.discussGreatIv.setVisibility(View.GONE);
            viewHolder.discussGreatTv.setVisibility(View.GONE);
            viewHolder.discussCommentIv.setVisibility(View.GONE);
            viewHolder.discussCommentTv.setVisibility(View.GONE);
            // The reason line appears only when the text is not blank. The else branch hides it
            // again on a recycled row that earlier showed a reason.
            if (!StringUtils.isBlank(listBean.getReason())) {
                viewHolder.discussReasonTv.setVisibility(View.VISIBLE);
                viewHolder.discussReasonTv.setText(listBean.getReason());
            } else {
                viewHolder.discussReasonTv.setVisibility(View.GONE);
            }
            convertView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, TopicDiscussDetailVerifyActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("discussTitle", "我的话题");
                    bundle.putSerializable("discussBean", listBean);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }
        // The title is hidden when the list sits inside a topic detail, and shown otherwise.
        viewHolder.discussTitleTv.setVisibility(isHasTopicDetail ? View.GONE : View.VISIBLE);
        viewHolder.discussTitleTv.setText(listBean.getTitle());
        viewHolder.discussContentTv.setText(listBean.getContent());
        // Text-only rows may use 4 lines and hide the picture area. Every picture case below caps
        // the text at 2 lines.
        if (picsize == 0) {
            viewHolder.discussContentTv.setMaxLines(4);
            viewHolder.discussOneLay.setVisibility(View.GONE);
        } else if (picsize == 1) {
            viewHolder.discussContentTv.setMaxLines(2);
            viewHolder.discussOneLay.setVisibility(View.VISIBLE);
            viewHolder.discussOneUrlIv.setVisibility(View.VISIBLE);
            viewHolder.discussTwoLay.setVisibility(View.GONE);
            viewHolder.discussThreeLay.setVisibility(View.GONE);

            // The height is 9/16 of the width, but the division is done first in integer
            // arithmetic. For a width of 1080: 1080/16 = 67, and 67 × 9 = 603 px, rather than 607.
            LinearLayout.LayoutParams layoutParamsOne = new LinearLayout.LayoutParams(displayWithPx, (displayWithPx / 16) * 9);
            viewHolder.discussOneLay.setLayoutParams(layoutParamsOne);

            // Prefixing "" turns a null URL into the text "null" instead of passing null to Glide.
            // asBitmap loads without the crossfade used in the three-picture branch.
            Glide.with(context).asBitmap().load("" + listBean.getAttUrls().getPics().get(0).getUrl()).centerCrop().placeholder(R.drawable.ic_topic_discuss_image21).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.discussOneUrlIv);
           // Each picture view gets its own listener, which opens the viewer at that picture's
           // index rather than the row's detail screen.
           viewHolder.discussOneUrlIv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoTopicDiscussImageShow(listBean.getAttUrls(), 0);
                }
            });
        } else if (picsize == 2) {
            viewHolder.discussContentTv.setMaxLines(2);
            viewHolder.discussOneLay.setVisibility(View.VISIBLE);
            viewHolder.discussOneUrlIv.setVisibility(View.GONE);
            viewHolder.discussTwoLay.setVisibility(View.VISIBLE);
            viewHolder.discussThreeLay.setVisibility(View.GONE);
            // Two-picture rows reset the outer layout to wrap-content height. This undoes the 16:9
            // height that a recycled single-picture row may have set.
            viewHolder.discussOneLay.setLayoutParams(new LinearLayout.LayoutParams(displayWithPx, LinearLayout.LayoutParams.WRAP_CONTENT));

            Glide.with(context).asBitmap().load("" + listBean.getAttUrls().getPics().get(0).getUrl()).centerCrop().placeholder(R.drawable.ic_topic_discuss_image11).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.discussTwoUrlIv1);
            Glide.with(context).asBitmap().load("" + listBean.getAttUrls().getPics().get(1).getUrl()).centerCrop().placeholder(R.drawable.ic_topic_discuss_image11).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.discussTwoUrlIv2);
            viewHolder.discussTwoUrlIv1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoTopicDiscussImageShow(listBean.getAttUrls(), 0);
                }
            });
            viewHolder.discussTwoUrlIv2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoTopicDiscussImageShow(listBean.getAttUrls(), 1);
                }
            });
        } else if (picsize > 2) {
            viewHolder.discussContentTv.setMaxLines(2);
            viewHolder.discussOneLay.setVisibility(View.VISIBLE);
            viewHolder.discussOneUrlIv.setVisibility(View.GONE);
            viewHolder.discussTwoLay.setVisibility(View.GONE);
            viewHolder.discussThreeLay.setVisibility(View.VISIBLE);
            viewHolder.discussOneLay.setLayoutParams(new LinearLayout.LayoutParams(displayWithPx, LinearLayout.LayoutParams.WRAP_CONTENT));

            // The three-picture block is half as tall as it is wide. For a width of 1080 it is 540
            // px.
            LinearLayout.LayoutParams layoutParamsThree = new LinearLayout.LayoutParams(displayWithPx, displayWithPx / 2);
            viewHolder.discussThreeLay.setLayoutParams(layoutParamsThree);

            // Sizes are built from a unit of (width − 16) / 8, with the large picture taking 5
            // units across. For a width of 1080 the unit is 1064 / 8 = 133. That makes the large
            // picture 665 × (532 + 16) = 548 px, and 5 + 3 units plus 16 px fills exactly 1080.
            LinearLayout.LayoutParams layoutParamsOneImage = new LinearLayout.LayoutParams(((displayWithPx - 16) / 8) * 5, ((displayWithPx - 16) / 8) * 4 + 16);
            viewHolder.discussThreeUrlIv1.setLayoutParams(layoutParamsOneImage);

            // Each small picture is 3 × 2 units. For a width of 1080 that is 399 × 266 px, so the
            // two together span 532 px of height.
            LinearLayout.LayoutParams layoutParamsTwoImage = new LinearLayout.LayoutParams(((displayWithPx - 16) / 8) * 3, (((displayWithPx - 16) / 8) * 2));
            viewHolder.discussThreeUrlIv2.setLayoutParams(layoutParamsTwoImage);

            LinearLayout.LayoutParams layoutParamsThreeImage = new LinearLayout.LayoutParams((((displayWithPx - 16) / 8) * 3), ((displayWithPx - 16) / 8) * 2);
            viewHolder.discussThreeUrlIv3.setLayoutParams(layoutParamsThreeImage);

            // These loads use drawables with a crossfade transition. The placeholder of the first
            // picture differs from the other two, in step with its larger size.
            Glide.with(context).load("" + listBean.getAttUrls().getPics().get(0).getUrl()).transition(DrawableTransitionOptions.withCrossFade()).centerCrop().placeholder(R.drawable.ic_topic_discuss_image54).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.discussThreeUrlIv1);
            Glide.with(context).load("" + listBean.getAttUrls().getPics().get(1).getUrl()).transition(DrawableTransitionOptions.withCrossFade()).centerCrop().placeholder(R.drawable.ic_topic_discuss_image32).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.discussThreeUrlIv2);
            Glide.with(context).load("" + listBean.getAttUrls().getPics().get(2).getUrl()).transition(DrawableTransitionOptions.withCrossFade()).centerCrop().placeholder(R.drawable.ic_topic_discuss_image32).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.discussThreeUrlIv3);
            viewHolder.discussThreeUrlIv1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoTopicDiscussImageShow(listBean.getAttUrls(), 0);
                }
            });
            viewHolder.discussThreeUrlIv2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoTopicDiscussImageShow(listBean.getAttUrls(), 1);
                }
            });
            viewHolder.discussThreeUrlIv3.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoTopicDiscussImageShow(listBean.getAttUrls(), 2);
                }
            });
        }
        return convertView;
    }

    /**
     * One holder is stored in each row's tag and reused whenever the row is recycled, so view
     * lookups happen only when a row is inflated.
     */
    static class ViewHolder {
        @Bind(R.id.topic_discuss_view)
        View discussView;
        @Bind(R.id.topic_discuss_state_iv)
        ImageView discussStateIv;
        @Bind(R.id.topic_discuss_state_tv)
        TextView discussStateTv;
        @Bind(R.id.topic_discuss_title_tv)
        TextView discussTitleTv;
        @Bind(R.id.topic_discuss_content_tv)
        TextView discussContentTv;
        @Bind(R.id.topic_discuss_time_tv)
        TextView discussTimeTv;
        @Bind(R.id.topic_discuss_one_lay)
        LinearLayout discussOneLay;
        @Bind(R.id.topic_discuss_one_pic_iv)
        ImageView discussOneUrlIv;
        @Bind(R.id.topic_discuss_two_lay)
        LinearLayout discussTwoLay;
        @Bind(R.id.topic_discuss_tow_pic_iv1)
        ImageView discussTwoUrlIv1;
        @Bind(R.id.topic_discuss_tow_pic_iv2)
        ImageView discussTwoUrlIv2;
        @Bind(R.id.topic_discuss_three_lay)
        LinearLayout discussThreeLay;
        @Bind(R.id.topic_discuss_three_pic_iv1)
        ImageView discussThreeUrlIv1;
        @Bind(R.id.topic_discuss_three_pic_iv2)
        ImageView discussThreeUrlIv2;
        @Bind(R.id.topic_discuss_three_pic_iv3)
        ImageView discussThreeUrlIv3;
        @Bind(R.id.topic_discuss_great_iv)
        ImageView discussGreatIv;
        @Bind(R.id.topic_discuss_great_tv)
        TextView discussGreatTv;
        @Bind(R.id.topic_discuss_comment_iv)
        ImageView discussCommentIv;
        @Bind(R.id.topic_discuss_comment_tv)
        TextView discussCommentTv;

        @Bind(R.id.topic_discuss_reason_tv)
        TextView discussReasonTv;
        @Bind(R.id.topic_discuss_more_tv)
        TextView discussMoreTv;


        /**
         * Binding must finish here, before getView reads any field. A row layout missing one of
         * the bound ids fails at this call.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Builds the viewer's list from every picture URL of the post, in order, so
     * currentImagePositon (0, 1 or 2 from the rows) indexes into that full list. attUrlsEntity and
     * its pics must not be null, because the loop reads them directly.
     */
    private void gotoTopicDiscussImageShow(AttUrlsEntity attUrlsEntity, int currentImagePositon, View... view) {
        ArrayList<String> imageShowArrayList = new ArrayList<String>();
        for (AttUrlsEntity.PicsEntity picsEntity : attUrlsEntity.getPics()) {
            imageShowArrayList.add(picsEntity.getUrl());
        }
        Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
        Bundle bundle = new Bundle();
        // The list and the index travel only under these two extras keys, so the keys must match
        // what the image viewer reads.
        bundle.putStringArrayList("topic_discuss_images_list", imageShowArrayList);
        bundle.putInt("current_image_positon", currentImagePositon);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

}
