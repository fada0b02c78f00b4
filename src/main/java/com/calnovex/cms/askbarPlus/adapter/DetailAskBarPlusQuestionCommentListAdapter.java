/*
 * Supplies the rows of a question's comment list: each row shows author, time, content, an
 * optional quoted parent comment and a like control. Rows come from mCommentData. hotCommentNum
 * marks where the hot comments end and the new ones begin, and askbarAuthorId picks which author
 * gets the questioner styling. A like tap posts to the event endpoint through BaseService; on
 * success the new count is shown and the comment is saved through NewsCommentHelper, which getView
 * reads on later binds to show the row as already liked. Row taps go to the
 * OnRecyclerViewItemClickListener.
 */
package com.calnovex.cms.askbarPlus.adapter;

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

public class DetailAskBarPlusQuestionCommentListAdapter extends BaseAdapter {

    /**
     * The constructor replaces this empty list with the caller's own list object, so setData and
     * setNomalData change that caller list in place.
     */
    private ArrayList<NewsComment.ListEntity> mCommentData = new ArrayList<>();
    private Context mContext;
    /**
     * Number of leading hot comments; the row at this index gets the "new" header. With 3 hot
     * comments, positions 0 to 2 are hot and position 3 opens the new section.
     */
    private int hotCommentNum; // 热门评论数
    private int qid;
    /**
     * Commenters whose user id equals this value get the questioner flag and color.
     */
    private int askbarAuthorId;
    /**
     * Holds comments already liked on this device, looked up by comment id in getView.
     */
    private NewsCommentHelper commentDBHelper;  // 评论数据库操作

    public DetailAskBarPlusQuestionCommentListAdapter(Context context, ArrayList<NewsComment.ListEntity> commentData,
                                                      int hotCommentNum, int qid, int askbarAuthorId, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        mContext = context;
        mCommentData = commentData;
        this.hotCommentNum = hotCommentNum;
        this.qid = qid;
        this.askbarAuthorId = askbarAuthorId;
        mOnItemClickListener = onRecyclerViewItemClickListener;
        commentDBHelper = new NewsCommentHelper(context);
    }

    /**
     * Replaces the rows and the hot count together, then notifyDataSetChanged makes the list
     * rebind every visible row.
     */
    public void setData(ArrayList<NewsComment.ListEntity> commentData, int hotCommentNum) {
        mCommentData.clear();
        this.hotCommentNum = hotCommentNum;
        mCommentData.addAll(commentData);
        notifyDataSetChanged();
    }

    /**
     * Appends rows and leaves hotCommentNum unchanged, so the "new" header stays at the same
     * index.
     */
    public void setNomalData(List<NewsComment.ListEntity> commentData) {
        mCommentData.addAll(commentData);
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
        // The id is the position, not the comment id, so ids move when rows are inserted or
        // cleared.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled view is reused only if it carries a holder tag; otherwise the row is inflated
        // without attaching to parent, because the list adds it, and the new holder is stored as
        // the tag.
        if (convertView != null && convertView.getTag() != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.detail_askbar_quest_comment_list_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        final NewsComment.ListEntity comment = mCommentData.get(position);
        // Each branch sets both the header and the top divider, because a recycled row keeps the
        // last row's visibility. With hotCommentNum 2 and a hot first comment: position 0 shows
        // the hot header, 1 shows the divider, and 2 shows the new header. With hotCommentNum 0
        // and a first comment that is not hot, position 0 takes the second branch.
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
        // Only the last row shows the bottom divider: with 5 rows, only position 4.
        viewHolder.commentBottomDivider.setVisibility(position == getCount() - 1 ? View.VISIBLE : View.GONE);

        // User id 0 is tested first, so it gets the official style even if askbarAuthorId is also
        // 0. All three branches set the flag, text color and avatar border, so a recycled row
        // loses its earlier styling.
        if (comment.getUserID() == 0) { // 0=》官方
            viewHolder.imgAuthorFlag.setImageResource(R.drawable.ic_askbar_question_reply_icon);
            viewHolder.imgAuthorFlag.setVisibility(View.VISIBLE);
            viewHolder.textNewcommentAuthor.setTextColor(mContext.getResources().getColor(R.color.askbar_comment_guanfang));
            viewHolder.commentHeadLeftIcon.setBorderColor(mContext.getResources().getColor(R.color.askbar_comment_guanfang));

        } else if (comment.getUserID() == askbarAuthorId) { // 提问者评论
            viewHolder.imgAuthorFlag.setImageResource(R.drawable.ic_askbar_question_icon);
            viewHolder.imgAuthorFlag.setVisibility(View.VISIBLE);
            viewHolder.textNewcommentAuthor.setTextColor(mContext.getResources().getColor(R.color.askbar_comment_author));
            viewHolder.commentHeadLeftIcon.setBorderColor(mContext.getResources().getColor(R.color.askbar_comment_author));

        } else {
            viewHolder.imgAuthorFlag.setVisibility(View.GONE);
            viewHolder.textNewcommentAuthor.setTextColor(mContext.getResources().getColor(R.color.theme_color));
            viewHolder.commentHeadLeftIcon.setBorderColor(mContext.getResources().getColor(R.color.theme_color));
        }

        viewHolder.textNewcommentAuthor.setText(VertifyUtils.conversionMobile(comment.getUserName()));
        viewHolder.textNewcommentContent.setText(comment.getContent());
        viewHolder.textNewcommentTime.setText(DateUtils.transRelativeTime(comment.getCreateTime()));

        // The quoted block needs both a positive parent id and non-blank parent content; a parent
        // id whose content is blank hides it.
        if (comment.getParentID() > 0 && !StringUtils.isBlank(comment.getParentContent())) { // 说明有回复评论
            viewHolder.llParentComment.setVisibility(View.VISIBLE);
            viewHolder.textNewcommentParentUserName.setText(comment.getParentUserName());
            viewHolder.textNewcommentParentContent.setText(comment.getParentContent());

            // Same three-way styling as the main author, applied to the parent name and flag only.
            if (comment.getParentUserID() == 0) { // 0=》官方
                viewHolder.imgAuthorParentFlag.setImageResource(R.drawable.ic_askbar_question_reply_icon);
                viewHolder.imgAuthorParentFlag.setVisibility(View.VISIBLE);
                viewHolder.textNewcommentParentUserName.setTextColor(mContext.getResources().getColor(R.color.askbar_comment_guanfang));

            } else if (comment.getParentUserID() == askbarAuthorId) { // 提问者评论
                viewHolder.imgAuthorParentFlag.setImageResource(R.drawable.ic_askbar_question_icon);
                viewHolder.imgAuthorParentFlag.setVisibility(View.VISIBLE);
                viewHolder.textNewcommentParentUserName.setTextColor(mContext.getResources().getColor(R.color.askbar_comment_author));

            } else {
                viewHolder.imgAuthorParentFlag.setVisibility(View.GONE);
                viewHolder.textNewcommentParentUserName.setTextColor(mContext.getResources().getColor(R.color.theme_color));
            }
        } else {
            viewHolder.llParentComment.setVisibility(View.GONE);
        }

        // A blank face URL sets the default icon directly, so a recycled row does not keep the
        // previous commenter's avatar; otherwise Glide shows that icon as a placeholder while the
        // image loads.
        if (!StringUtils.isBlank(comment.getFaceUrl())) {
            Glide.with(mContext).asBitmap().load("" + comment.getFaceUrl())
                    .placeholder(R.drawable.comment_user_head_icon).into(viewHolder.commentHeadLeftIcon);
        } else {
            viewHolder.commentHeadLeftIcon.setImageResource(R.drawable.comment_user_head_icon);
        }

        // A stored record means this device has liked the comment, and its saved count is shown
        // instead of the list count. If the list says 4 and the stored record says 5, the row
        // shows 5 with the cancel image.
        NewsComment.ListEntity commentTempPrise = commentDBHelper.select(comment.getCommentID());
        int dianzanCount = 0;
        if (commentTempPrise != null) {
            viewHolder.newcommentGreatImage.setVisibility(View.GONE);
            viewHolder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
            dianzanCount = commentTempPrise.getCountPraise();
        } else {
            viewHolder.newcommentGreatImage.setVisibility(View.VISIBLE);
            viewHolder.newcommentGreatCancleImage.setVisibility(View.GONE);
            dianzanCount = comment.getCountPraise();
        }
        viewHolder.newcommentGreatCount.setText(String.valueOf(dianzanCount));
        // The floating like label stays hidden except during the like animation.
        viewHolder.dianzanTv.setVisibility(View.GONE);
        final ViewHolder holder = viewHolder;
        // The comment is tagged on the like container so the asynchronous callback can check that
        // this holder still shows the same comment.
        viewHolder.commentPriseLl.setTag(comment);
        viewHolder.commentPriseLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Liked state is read from the cancel image's visibility: an already-liked row
                // only shows a toast and sends no request.
                if (holder.newcommentGreatCancleImage.getVisibility() == View.VISIBLE) { // 已点赞
                    Toast.makeText(mContext, mContext.getString(R.string.comment_dianzan_des), Toast.LENGTH_SHORT).show();
                } else {
                    // The comment id is posted as the id parameter; getPriseMap adds the fixed
                    // sid, type and event type.
                    BaseService.getInstance().simplePostRequestNoHead(getPriseUrl(), getPriseMap("" + comment.getCommentID()), new CallBackListener<String>() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(String response) {
                            Loger.i("AAA", "prise-onSuccess:" + response);
                            // A null or empty response returns with no toast and no database save.
                            if (response != null && !response.equals("")) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // getInt throws JSONException if countPraise is missing or not
                                    // a number, so the failure toast shows and nothing is saved.
                                    int countPraise = jsonObject.getInt("countPraise");
                                    comment.setCountPraise(countPraise);
                                    // If the row was recycled for another comment while the
                                    // request ran, the tag differs and the view is left alone. The
                                    // entity and the database still get the new count, so the next
                                    // bind of this comment shows it as liked.
                                    if (holder.newcommentGreatCount != null && holder.commentPriseLl.getTag() == comment) {// 提高次数
                                        holder.newcommentGreatImage.setVisibility(View.GONE);
                                        holder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
                                        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.dianzan);
                                        animation.setAnimationListener(new Animation.AnimationListener() {
                                            @Override
                                            public void onAnimationStart(Animation animation) {

                                                holder.dianzanTv.setVisibility(View.VISIBLE);
                                            }

                                            @Override
                                            public void onAnimationEnd(Animation animation) {
                                                // Hiding the label and clearing the animation when
                                                // it ends returns the row to the state getView
                                                // expects.
                                                holder.dianzanTv.setVisibility(View.GONE);
                                                holder.dianzanTv.clearAnimation();
                                            }

                                            @Override
                                            public void onAnimationRepeat(Animation animation) {

                                            }
                                        });
                                        holder.dianzanTv.startAnimation(animation);
                                        holder.newcommentGreatCount.setText(countPraise + "");
                                    }
                                    // Saving the comment, with its new count, is what makes
                                    // getView show it as liked on later binds.
                                    commentDBHelper.create(comment);// 保存本地数据库
                                } catch (JSONException e) {
                                    Toast.makeText(mContext, mContext.getString(R.string.base_operator_fail), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onFail(String error) {
                            Loger.i("AAA", "prise-onFail-0:" + error);
                            Toast.makeText(mContext, mContext.getString(R.string.base_operator_fail), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the row passes the bound comment entity to the listener.
                mOnItemClickListener.onItemClick(comment);
            }
        });
        return convertView;
    }

    /**
     * Field initializers run before the constructor body, so this null does not overwrite the
     * listener given to the constructor.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(
            OnRecyclerViewItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Receives the tapped row's NewsComment.ListEntity, typed as Object.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(Object item);
    }

    /**
     * The view fields are filled by ButterKnife.bind in the constructor; getView reuses one holder
     * per row view through the view's tag.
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
        @Bind(R.id.img_author_flag)
        ImageView imgAuthorFlag;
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
        @Bind(R.id.img_author_parent_flag)
        ImageView imgAuthorParentFlag;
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

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    // 点赞接口
    private HashMap getPriseMap(String newsId) {
        // Form parameters for a like event; sid comes from a string resource and the type and
        // event type are fixed.
        HashMap<String, String> params = new HashMap();
        params.put("sid", mContext.getResources().getString(R.string.post_sid));
        // id carries the value passed in, which the like handler gives as the comment id.
        params.put("id", "" + newsId);
        params.put("type", "1");
        params.put("eventType", "2");
        return params;
    }

    /**
     * Fixed endpoint that receives the like event posted by the click handler.
     */
    private String getPriseUrl() {
        return "http://203.0.113.10/api/event";
    }

}
