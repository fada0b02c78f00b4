/*
 * Shows a list of news comments as rows, keeping each row's view holder in the row view's tag so
 * that recycled rows skip inflation. getView fills a row with a section header (hot or newest,
 * split at hotCommentNum), author, text, relative time, the quoted parent comment and the avatar.
 * It then reads the praise state from a local database through NewsCommentHelper. Tapping the
 * praise area posts to a fixed endpoint; on success it updates the count, plays an animation and
 * records the comment locally, so later binds show it as already praised. Tapping the row hands
 * the comment to the listener.
 */
package com.calnovex.cms.comment.adapter;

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
import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.provider.NewsCommentHelper;
import com.calnovex.cms.util.DateUtils;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.util.VertifyUtils;
import com.calnovex.cms.view.NewUIRoundImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @类描述：评论列表适配器
 */

public class CommentAdapter extends BaseAdapter {

    /**
     * The constructor replaces this initial list with the caller's list, so setData clears and
     * refills that same list object.
     */
    private ArrayList<NewsComment.ListEntity> mCommentData = new ArrayList<>();
    private Context context;
    private int theNewsID;
    private boolean isReply = false;
    /**
     * Read by each row's click handler; while false, taps on a row do not reach
     * onCommentItemClickListener.
     */
    private boolean canReply = true;
    /**
     * Row index where the newest-comments section begins. For example, with 3 hot comments, rows 0
     * to 2 are hot and row 3 gets the newest header.
     */
    private int hotCommentNum;

    private OnCommentItemClickListener onCommentItemClickListener;
    private NewsCommentHelper commentDBHelper;

    public CommentAdapter(Context context, ArrayList<NewsComment.ListEntity> mCommentData, int hotCommentNum,
                          OnCommentItemClickListener onCommentItemClickListener) {
        this.mCommentData = mCommentData;
        this.hotCommentNum = hotCommentNum;
        this.context = context;
        // One helper per adapter, used in getView to look up whether a comment was already praised
        // and, after a successful praise, to record it.
        commentDBHelper = new NewsCommentHelper(context);
        this.onCommentItemClickListener = onCommentItemClickListener;
    }

    /**
     * Sets hotCommentNum before notifyDataSetChanged, so the redraw uses the new section boundary
     * together with the new rows.
     */
    public void setData(ArrayList<NewsComment.ListEntity> Data, int hotCommentNum) {
        mCommentData.clear();
        this.hotCommentNum = hotCommentNum;
        mCommentData.addAll(Data);
        notifyDataSetChanged();
    }

    public interface OnCommentItemClickListener {
        void onCommentItemClick(Object user);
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
        // The id is the row position, so ids do not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Loger.i("CommentAdapter", "-CommentAdapter-hotCommentNum-" + hotCommentNum);
        ViewHolder viewHolder;
        // A recycled view without a holder tag is inflated anew instead of being cast, which
        // avoids a null holder.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.xdkb_newcomment_list_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Final copies so the click and network callbacks below keep this row's holder and
        // comment.
        final ViewHolder holder = viewHolder;
        final NewsComment.ListEntity comment = mCommentData.get(position);

        //评论相关
        if (position == 0 && comment.getIsHotComment()) {
            viewHolder.flCommentHead.setVisibility(View.VISIBLE);
            viewHolder.commentListHeader.setText(context.getString(R.string.comment_hot_des));
            viewHolder.commentHeadDivider.setVisibility(View.GONE);
        } else if (position == hotCommentNum) {
            viewHolder.flCommentHead.setVisibility(View.VISIBLE);
            viewHolder.commentListHeader.setText(context.getString(R.string.comment_new_des));
            viewHolder.commentHeadDivider.setVisibility(View.GONE);
        } else {
            viewHolder.commentHeadDivider.setVisibility(View.VISIBLE);
            viewHolder.flCommentHead.setVisibility(View.GONE);
        }
        // Only the last row shows the bottom divider. For example, with 5 rows only position 4
        // shows it.
        viewHolder.commentBottomDivider.setVisibility(position == (getCount() - 1) ? View.VISIBLE : View.GONE);
        viewHolder.textNewcommentAuthor.setText(VertifyUtils.conversionMobile(comment.getUserName()));
        viewHolder.textNewcommentContent.setText(comment.getContent());
        viewHolder.textNewcommentTime.setText(getTime(comment.getCreateTime()));
        // A parent id of zero or below means the comment is not a reply, so the quoted parent
        // block is hidden. It is shown and filled only for a positive id.
        if (comment.getParentID() <= 0) {//没回复
            viewHolder.llParentComment.setVisibility(View.GONE);
        } else {
            viewHolder.llParentComment.setVisibility(View.VISIBLE);
            viewHolder.textNewcommentParentUserName.setText(comment.getParentUserName());
            viewHolder.textNewcommentParentContent.setText(comment.getParentContent());
        }

        //头像
        if (comment.getUserID() == 0) {
            ACache cache = ACache.get(context);
            String officialicon = cache.getAsString("officialicon");
            if (!StringUtils.isBlank(officialicon)) {
                Glide.with(context).asBitmap().load(cache.getAsString("officialicon")).placeholder(R.drawable.comment_user_head_icon).into(viewHolder.commentHeadLeftIcon);
            } else {
                viewHolder.commentHeadLeftIcon.setImageResource(R.drawable.comment_user_head_icon);
            }
        } else {
            if (!StringUtils.isBlank(comment.getFaceUrl())) {
                Glide.with(context).asBitmap().load("" + comment.getFaceUrl()).placeholder(R.drawable.comment_user_head_icon).into(viewHolder.commentHeadLeftIcon);
            } else {
                viewHolder.commentHeadLeftIcon.setImageResource(R.drawable.comment_user_head_icon);
            }
        }

        //界面初始化
        int dianzanCount = 0;
        // A stored record means this device already praised the comment. Its count, saved from the
        // server's reply at that time, is shown instead of the list's count, and the praised icon
        // replaces the unpraised one.
        NewsComment.ListEntity commentTempPrise = commentDBHelper.select(comment.getCommentID());//从本地获取该评论点赞状态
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
        // Hidden on each bind so a recycled row does not keep showing the praise animation label.
        viewHolder.dianzanTv.setVisibility(View.GONE);

        //点赞监听
        viewHolder.commentPriseFl.setTag(comment);
        viewHolder.commentPriseFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The visible praised icon is the praised flag, so a second tap only shows a toast
                // and sends no request.
                if (holder.newcommentGreatCancleImage.getVisibility() == View.VISIBLE) {
                    Toast.makeText(context, context.getString(R.string.comment_dianzan_des), Toast.LENGTH_SHORT).show();
                } else {
                    BaseService.getInstance().simplePostRequestNoHead(getPriseUrl(), getPriseMap("" + comment.getCommentID()), new CallBackListener<String>() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(String result) {
                            Loger.i("AAA", "prise-onSuccess:" + result);
                            // A null or empty reply is ignored: there is no toast, no count change
                            // and no local record, so the comment can be praised again.
                            if (result != null && !result.equals("")) {
                                try {
                                    JSONObject jo = new JSONObject(result);
                                    // getInt throws JSONException when "countPraise" is missing or
                                    // not a number. The catch shows the failure toast and skips
                                    // the local record.
                                    int countPraise = jo.getInt("countPraise");
                                    // The list entry is updated even when the row no longer shows
                                    // this comment, so the stored record below carries the
                                    // server's count.
                                    comment.setCountPraise(countPraise);
                                    // Holder fields are null after the binder's unbind has run,
                                    // and a recycled row shows a different comment.
                                    if (holder.newcommentGreatCount != null && holder.commentPriseFl.getTag() == comment) {
                                        holder.newcommentGreatImage.setVisibility(View.GONE);
                                        holder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
                                        // The label is made visible when the animation starts and
                                        // hidden when it ends, so it only shows while the
                                        // animation plays.
                                        Animation animation = AnimationUtils.loadAnimation(context, R.anim.dianzan);
                                        animation.setAnimationListener(new Animation.AnimationListener() {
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
                                        holder.dianzanTv.startAnimation(animation);
                                        holder.newcommentGreatCount.setText("" + countPraise);
                                    }
                                    // Runs after setCountPraise and whether or not the row is
                                    // still visible. The next bind of this comment then finds the
                                    // record through select and shows the praised state with that
                                    // count.
                                    commentDBHelper.create(comment);//点赞数据放到数据库--防止多次提交到后台
                                } catch (JSONException e) {
                                    Toast.makeText(context, context.getString(R.string.base_operator_fail), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onFail(String result) {
                            Loger.i("AAA", "prise-onFail-0:" + result);
                            Toast.makeText(context, context.getString(R.string.base_operator_fail), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });

        //评论监听哈
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canReply) {
                    onCommentItemClickListener.onCommentItemClick(comment);
                }
            }
        });

        return convertView;
    }


    /**
     * Parses createdTime and has DateUtils.compressData turn it into a relative text measured from
     * now. When that text contains "天前", the number before "天" is read; above 7 the text is
     * replaced with "MM-dd HH:mm". For example, "10天前" becomes a month-day time and "7天前" stays as
     * it is. A null or unparseable input returns "". If only the day-number parse fails, the
     * compressData text is kept. Single m and s in the pattern still accept two-digit minutes and
     * seconds when parsing.
     */
    private String getTime(String createdTime) {
        Date date = null;
        String tempTime = "";
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:m:s");
            date = format.parse(createdTime);
            tempTime = DateUtils.compressData(new Date().getTime(), date.getTime());
            if (tempTime != null && tempTime.contains("天前")) {//超过7天前显示开始具体日期
                int dayNum = Integer.parseInt(String.valueOf(tempTime.substring(0, tempTime.indexOf("天"))).trim());
                if (dayNum > 7) {
                    SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm");
                    tempTime = timeFormat.format(date);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return tempTime;

    }

    /**
     * Builds the praise form. The comment is identified by "id", the sid comes from a string
     * resource, and type and eventType are fixed.
     */
    private HashMap getPriseMap(String commentId) {
        HashMap<String, String> priseMap = new HashMap<>();
        priseMap.put("sid", context.getResources().getString(R.string.post_sid));
        priseMap.put("id", "" + commentId);
        priseMap.put("type", "1");
        priseMap.put("eventType", "2");
        return priseMap;
    }

    /**
     * The same endpoint serves every comment; the comment is chosen by the "id" in the form from
     * getPriseMap.
     */
    private String getPriseUrl() {
        return "http://203.0.113.10/api/event";
    }

    /**
     * Its fields are package-private so the companion ViewBinder can assign them. They hold null
     * after that binder's unbind.
     */
    static class ViewHolder {
        @Bind(R.id.comment_head_left_icon)
        NewUIRoundImageView commentHeadLeftIcon;
        @Bind(R.id.comment_list_header)
        TextView commentListHeader;
        @Bind(R.id.comment_head_divider)
        View commentHeadDivider;
        @Bind(R.id.fl_comment_head)
        LinearLayout flCommentHead;
        @Bind(R.id.text_newcomment_author)
        TextView textNewcommentAuthor;
        @Bind(R.id.text_newcomment_content)
        TextView textNewcommentContent;
        @Bind(R.id.ll_parent_comment)
        LinearLayout llParentComment;
        @Bind(R.id.text_newcomment_parentUserName)
        TextView textNewcommentParentUserName;
        @Bind(R.id.text_newcomment_parentContent)
        TextView textNewcommentParentContent;
        @Bind(R.id.ll_comment_content)
        LinearLayout llCommentContent;
        @Bind(R.id.text_newcomment_time)
        TextView textNewcommentTime;
        @Bind(R.id.newcomment_great_image)
        ImageView newcommentGreatImage;
        @Bind(R.id.newcomment_great_cancle_image)
        ImageView newcommentGreatCancleImage;
        @Bind(R.id.comment_prise_ll)
        LinearLayout commentPriseFl;
        @Bind(R.id.newcomment_great_count)
        TextView newcommentGreatCount;
        @Bind(R.id.dianzan_tv)
        TextView dianzanTv;
        @Bind(R.id.comment_bottom_divider)
        View commentBottomDivider;

        /**
         * Binds all annotated fields from the inflated row at once; the adapter then stores this
         * holder in the row's tag.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
