/*
 * Feeds a ListView of topic discussion comments, drawing each row from a NewsComment.ListEntity
 * and handling its like button. getView picks a section header from the row position and
 * hotCommentNum. It shows official-account comments with the name and image from the optional
 * config, quotes the parent comment when there is one, and reads the like state from the local
 * NewsCommentHelper table. A tap on the like area posts to the event endpoint. On success the new
 * count is written to the entity, shown on the row if that row still holds the comment, and the
 * entity is saved locally so later redraws show it as liked. Whole-row taps go to the item click
 * listener.
 */
package com.calnovex.cms.topicPlus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.grrb.news.R;
import com.calnovex.cms.comment.bean.NewsComment;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.provider.NewsCommentHelper;
import com.calnovex.cms.topicPlus.bean.TopicDiscussContentResponse;
import com.calnovex.cms.util.DateUtils;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.util.VertifyUtils;
import com.calnovex.cms.view.CircleImageView;
import com.calnovex.cms.widget.TypefaceTextViewInCircle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailTopicDiscussCommentListAdapter extends BaseAdapter{
    private Context mContext;
    /**
     * Number of hot comments at the start of the list; the row at this index gets the "new"
     * header.
     */
    private int hotCommentNum;
    /**
     * Optional branding for official comments. It stays null until setConfigBean is called, and
     * getView then falls back to the built-in name and icon.
     */
    private TopicDiscussContentResponse.ConfigEntity configBean;

    /**
     * Replaced in the constructor by the caller's list itself, not a copy, so setData and
     * setNomalData change that same list.
     */
    private ArrayList<NewsComment.ListEntity> mCommentData = new ArrayList<>();
    /**
     * Local store of comments the user has liked. It is read on every bind and written after each
     * successful like.
     */
    private NewsCommentHelper commentDBHelper;

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public DetailTopicDiscussCommentListAdapter(Context context, ArrayList<NewsComment.ListEntity> commentData, int hotCommentNum, OnRecyclerViewItemClickListener listener) {
        mContext = context;
        mCommentData = commentData;
        this.hotCommentNum = hotCommentNum;
        this.configBean = configBean;
        mOnItemClickListener = listener;
        commentDBHelper = new NewsCommentHelper(mContext);
    }

    /**
     * Replaces all rows and the hot count, then redraws so the headers are recomputed for the new
     * boundary.
     */
    public void setData(ArrayList<NewsComment.ListEntity> commentData, int hotCommentNum) {
        mCommentData.clear();
        this.hotCommentNum = hotCommentNum;
        mCommentData.addAll(commentData);
        notifyDataSetChanged();
    }

    public void setConfigBean(TopicDiscussContentResponse.ConfigEntity configBean){
        this.configBean = configBean;
    }

    /**
     * Appends rows and leaves hotCommentNum unchanged, so the headers stay on the same positions.
     */
    public void setNomalData(List<NewsComment.ListEntity> listEntities) {
        mCommentData.addAll(listEntities);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mCommentData.size();
    }

    @Override
    public Object getItem(int position) {
        return mCommentData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay stable when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled view without a holder tag is treated like a new one and inflated again.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater
                    .from(mContext).inflate(R.layout.detail_topic_discuss_comment_list_item,parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final NewsComment.ListEntity comment = mCommentData.get(position);
        // Header rule traced: with hotCommentNum 3 and the first three comments hot, row 0 shows
        // the hot header, rows 1 and 2 show only the top divider, and row 3 shows the new header.
        // With hotCommentNum 0 and a first row that is not hot, row 0 gets the new header through
        // the second branch.
        if (position == 0 && comment.getIsHotComment()) {
            viewHolder.flCommentHead.setVisibility(View.VISIBLE);
            viewHolder.commentListHeader.setText(mContext.getString(R.string.comment_hot_des));
            viewHolder.commentHeadDivider.setVisibility(View.GONE);
        } else if (position == hotCommentNum) {
            viewHolder.flCommentHead.setVisibility(View.VISIBLE);
            viewHolder.commentListHeader.setText(mContext.getString(R.string.comment_new_des));
            viewHolder.commentHeadDivider.setVisibility(View.GONE);
        } else {
            viewHolder.commentHeadDivider.setVisibility(View.VISIBLE);
            viewHolder.flCommentHead.setVisibility(View.GONE);
        }
        // Only the last row shows the bottom divider. With a single comment, row 0 is both first
        // and last.
        viewHolder.commentBottomDivider.setVisibility(position == getCount() - 1 ? View.VISIBLE : View.GONE);

        // Default author text; the official-comment branch below overwrites it.
        viewHolder.textNewcommentAuthor.setText(VertifyUtils.conversionMobile(comment.getUserName()));

        // User ids -1 and 0 mark official-account comments. These get the badge and the configured
        // name and image, or the built-in name and icon when the config or its fields are blank.
        if (comment.getUserID() == -1 || comment.getUserID() == 0) {
            viewHolder.imgDiscussCommentGuanFang.setVisibility(View.VISIBLE);
            if(configBean != null){
                if (!StringUtils.isBlank(configBean.getGovImage())) {
                    Loger.i("configBean","configBean:"+configBean.getGovImage());
                    Glide.with(mContext).asBitmap().load(configBean.getGovImage()).
                            into(viewHolder.commentHeadLeftIcon);
                } else {
                    viewHolder.commentHeadLeftIcon.setImageResource(R.drawable.comment_user_head_icon);
                }
                viewHolder.textNewcommentAuthor.setText(!StringUtils.isBlank(configBean.getGovName()) ?
                        configBean.getGovName(): mContext.getResources().getString(R.string.topic_gov_name));
            }else{
                viewHolder.textNewcommentAuthor.setText(mContext.getResources().getString(R.string.topic_gov_name));
                viewHolder.commentHeadLeftIcon.setImageResource(R.drawable.comment_user_head_icon);
            }
        } else {
            viewHolder.imgDiscussCommentGuanFang.setVisibility(View.GONE);
            // Each branch sets the avatar explicitly, because a recycled row would otherwise keep
            // the previous comment's picture.
            if (!StringUtils.isBlank(comment.getFaceUrl())) {
                Glide.with(mContext).asBitmap()
                        .load(""+comment.getFaceUrl()).placeholder(R.drawable.comment_user_head_icon)
                        .into(viewHolder.commentHeadLeftIcon);
            } else {
                viewHolder.commentHeadLeftIcon.setImageResource(R.drawable.comment_user_head_icon);
            }
        }

        viewHolder.textNewcommentContent.setText(comment.getContent());
        viewHolder.textNewcommentTime.setText(DateUtils.transRelativeTime(comment.getCreateTime()));
        // The quoted parent box is shown only when parentID is zero or more and the parent content
        // is not blank. A parent by user -1 or 0 is named like an official comment.
        if (comment.getParentID() < 0 || StringUtils.isBlank(comment.getParentContent())) {
            viewHolder.llParentComment.setVisibility(View.GONE);
        } else {
            viewHolder.llParentComment.setVisibility(View.VISIBLE);
            viewHolder.textNewcommentParentContent.setText(comment.getParentContent());
            if(comment.getParentUserID() == -1 || comment.getParentUserID() == 0){
                viewHolder.textNewcommentParentUserName.setText(configBean != null && !StringUtils.isBlank(configBean.getGovName()) ?
                        configBean.getGovName(): mContext.getResources().getString(R.string.topic_gov_name));
            }else{
                viewHolder.textNewcommentParentUserName.setText(comment.getParentUserName());
            }
        }

        int dianzanCount ;
        // Looks the comment up by id in the local liked table. A hit means the user already liked
        // it, so the cancel image shows and the stored count is used instead of the count from the
        // list.
        NewsComment.ListEntity commentTempPrise = commentDBHelper.select(comment.getCommentID());
        if (commentTempPrise != null) {
            viewHolder.newcommentGreatImage.setVisibility(View.GONE);
            viewHolder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
            dianzanCount = commentTempPrise.getCountPraise() ;
        } else {
            viewHolder.newcommentGreatImage.setVisibility(View.VISIBLE);
            viewHolder.newcommentGreatCancleImage.setVisibility(View.GONE);
            dianzanCount = comment.getCountPraise() ;
        }
        viewHolder.newcommentGreatCount.setText(String.valueOf(dianzanCount));
        // The animated label stays hidden until a like succeeds; hiding it here also resets
        // recycled rows.
        viewHolder.dianzanTv.setVisibility(View.GONE);

        // Final copy so the click and network callbacks can reach this holder.
        final ViewHolder holder = viewHolder ;
        // Tags the like area with the comment it currently shows. The async callback compares this
        // tag to tell whether the row was recycled for another comment in the meantime.
        viewHolder.commentPriseLl.setTag(comment);
        viewHolder.commentPriseLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A visible cancel image means the comment is already liked, so a second tap only
                // shows a toast and sends nothing.
                if(holder.newcommentGreatCancleImage.getVisibility() == View.VISIBLE){
                    Toast.makeText(mContext,mContext.getString(R.string.comment_dianzan_des), Toast.LENGTH_SHORT).show();
                } else {
                    // Posts the comment id together with the fixed fields from getPriseMap; the
                    // callbacks below handle the reply.
                    BaseService.getInstance().simplePostRequestNoHead(getPriseUrl(), getPriseMap(""+comment.getCommentID()), new CallBackListener<String>() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(String o) {
                            Loger.i("AAA","prise-onSuccess:"+o);
                            // A null or empty reply is ignored without any message.
                            if (o != null && !o.equals("")) {
                                try {
                                    JSONObject object = new JSONObject(o);
                                    // getInt throws JSONException when countPraise is missing or
                                    // not a number. That lands in the catch, which shows the
                                    // failure toast and skips saving.
                                    int countPraise = object.getInt("countPraise");
                                    // The entity is updated even if the row has moved on, so the
                                    // count is right when the comment is drawn again.
                                    comment.setCountPraise(countPraise);
                                    // Identity check on the tag: the views are updated only if
                                    // this holder still shows the same comment object.
                                    if(holder.newcommentGreatCount != null && holder.commentPriseLl.getTag() == comment){
                                        holder.newcommentGreatImage.setVisibility(View.GONE);
                                        holder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
                                        Animation rotation = AnimationUtils.loadAnimation(mContext, R.anim.dianzan);
                                        rotation.setAnimationListener(new Animation.AnimationListener() {
                                            @Override
                                            public void onAnimationStart(Animation animation) {
                                                holder.dianzanTv.setVisibility(View.VISIBLE);
                                            }

                                            @Override
                                            public void onAnimationEnd(Animation animation) {
                                                holder.dianzanTv.setVisibility(View.GONE);
                                                holder.dianzanTv.clearAnimation();
                                            }

                                            @Override
                                            public void onAnimationRepeat(Animation animation) {

                                            }
                                        });
                                        // Through the listener above, the label is visible only
                                        // while the animation runs.
                                        holder.dianzanTv.startAnimation(rotation);
                                        holder.newcommentGreatCount.setText("" + countPraise);
                                    }
                                    // Saving marks the comment as liked, so the select in getView
                                    // finds it from now on and shows the cancel image with this
                                    // count.
                                    commentDBHelper.create(comment);
                                } catch (JSONException e) {
                                    Toast.makeText(mContext,mContext.getString(R.string.base_operator_fail), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onFail(String o) {
                            Loger.i("AAA","prise-onFail-0:"+o);
                            Toast.makeText(mContext,mContext.getString(R.string.base_operator_fail), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A whole-row tap hands the comment entity to the listener given in the
                // constructor or in setOnItemClickListener.
                mOnItemClickListener.onItemClick(comment);
            }
        });
        return convertView;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Receives the tapped NewsComment.ListEntity, typed as Object.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(Object data);
    }

    /**
     * Holds one row's views so getView looks them up only once per inflated view. The matching
     * ViewBinder fills these fields.
     */
    public class ViewHolder {
        @Bind(R.id.comment_list_header)
        TextView commentListHeader;
        @Bind(R.id.fl_comment_head)
        LinearLayout flCommentHead;
        @Bind(R.id.comment_head_divider)
        View commentHeadDivider;
        @Bind(R.id.comment_head_left_icon)
        CircleImageView commentHeadLeftIcon;
        @Bind(R.id.text_newcomment_author)
        TypefaceTextViewInCircle textNewcommentAuthor;
        @Bind(R.id.text_newcomment_time)
        TypefaceTextViewInCircle textNewcommentTime;
        @Bind(R.id.newcomment_great_count)
        TypefaceTextViewInCircle newcommentGreatCount;
        @Bind(R.id.dianzan_tv)
        TypefaceTextViewInCircle dianzanTv;
        @Bind(R.id.newcomment_great_image)
        ImageView newcommentGreatImage;
        @Bind(R.id.newcomment_great_cancle_image)
        ImageView newcommentGreatCancleImage;
        @Bind(R.id.comment_prise_ll)
        LinearLayout commentPriseLl;
        @Bind(R.id.text_newcomment_content)
        TypefaceTextViewInCircle textNewcommentContent;
        @Bind(R.id.text_newcomment_parentUserName)
        TypefaceTextViewInCircle textNewcommentParentUserName;
        @Bind(R.id.text_newcomment_parentContent)
        TypefaceTextViewInCircle textNewcommentParentContent;
        @Bind(R.id.ll_parent_comment)
        LinearLayout llParentComment;
        @Bind(R.id.ll_comment_content)
        LinearLayout llCommentContent;
        @Bind(R.id.comment_bottom_divider)
        View commentBottomDivider;
        @Bind(R.id.img_discuss_comment_guanfang)
        ImageView imgDiscussCommentGuanFang;

        public ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Endpoint for like events; it is the same for every comment.
     */
    private String getPriseUrl() {
        return "http://203.0.113.10/api/event";
    }

    /**
     * Form fields for a like: sid from the post_sid string resource, the comment id, and fixed
     * type and eventType values.
     */
    private HashMap getPriseMap(String commentId) {
        HashMap<String, String> requestPriseMap = new HashMap<>();
        requestPriseMap.put("sid", mContext.getResources().getString(R.string.post_sid));
        requestPriseMap.put("id", "" + commentId);
        requestPriseMap.put("type", "1");
        requestPriseMap.put("eventType", "2");
        return requestPriseMap;
    }
}
