/*
 * Feeds an AdapterView with reply comments, one inflated row per Comment showing the user name as
 * passed through VertifyUtils.conversionMobile, the content and a relative time. The adapter holds
 * the caller's list by reference. setData appends to it and refreshes, and getCount, getItem and
 * getView all read that same list by position. Timestamps go through getTime, which turns the
 * server time string into a relative label. Helper builders for a praise request's URL and
 * parameters sit alongside.
 */
package com.calnovex.cms.comment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.comment.bean.Comment;
import com.calnovex.cms.comment.presenter.CommitCommentPresenterIml;
import com.calnovex.cms.comment.ui.MyBottomSheetDialog;
import com.calnovex.cms.provider.NewsCommentHelper;
import com.calnovex.cms.util.DateUtils;
import com.calnovex.cms.util.VertifyUtils;
import com.calnovex.cms.widget.TypefaceTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * 回复评论适配器
 */

public class ReplyCommentAdapter extends BaseAdapter {

    private Context context;
    /**
     * Both constructors replace this initial list with the caller's list, so the adapter and the
     * caller share one instance.
     */
    private ArrayList<Comment> mCommentData = new ArrayList<>();
    private MyBottomSheetDialog.Builder mMyBottomSheetDialog;
    private int theNewsID;
    private CommitCommentPresenterIml commitCommentPresenterIml;
    private ArrayList<Comment> getDBComments = new ArrayList<>();
    private NewsCommentHelper commentDBHelper;
    private boolean isReply = false;
    private boolean canReply = true;
    private String userId;
    private Animation animation;

    /**
     * Built by setSpan as blue, dark grey and light grey text colours plus a 0.9 relative text
     * size.
     */
    private ForegroundColorSpan blueSpan;
    private ForegroundColorSpan blackSpan;
    private ForegroundColorSpan greySpan;
    private RelativeSizeSpan sizeSpan;


    /**
     * Builds the adapter without a user id, so userId keeps its default null. Everything else
     * matches the three-argument constructor.
     */
    public ReplyCommentAdapter(Context context, ArrayList<Comment> commentData) {
        mCommentData = commentData;
        this.context = context;
        commentDBHelper = new NewsCommentHelper(context);
        this.userId = userId;
        animation = AnimationUtils.loadAnimation(context, R.anim.dianzan);
        setSpan();
    }

    /**
     * Keeps the caller's list, opens a NewsCommentHelper on the context, loads the dianzan
     * animation once and builds the text spans.
     */
    public ReplyCommentAdapter(Context context,
                               ArrayList<Comment> commentData, String userId) {
        mCommentData = commentData;
        this.context = context;
        commentDBHelper = new NewsCommentHelper(context);
        this.userId = userId;
        animation = AnimationUtils.loadAnimation(context, R.anim.dianzan);
        setSpan();
    }

    /**
     * Appends rather than replaces, so repeated calls grow the list, and the caller's list grows
     * too. notifyDataSetChanged makes the attached view query getCount and getView again.
     */
    public void setData(ArrayList<Comment> data) {
        mCommentData.addAll(data);
        notifyDataSetChanged();
    }


    private void setSpan() {
        blueSpan = new ForegroundColorSpan(Color.rgb(19, 175, 253));
        blackSpan = new ForegroundColorSpan(Color.rgb(51, 51, 51));
        greySpan = new ForegroundColorSpan(Color.rgb(153, 153, 153));
        sizeSpan = new RelativeSizeSpan(0.9f);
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row is reused only if it carries a holder tag. Otherwise a fresh row is
        // inflated without attaching it to parent, because the list attaches it itself, and its
        // holder is stored in the tag.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.xdkb_replycomment_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Comment comment = mCommentData.get(position);
        holder.textNewcommentAuthor.setText(VertifyUtils.conversionMobile(comment.getUserName()) + ":");
        // The relative time is appended to the content after five spaces and is also set in its
        // own view.
        holder.textNewcommentContent.setText(comment.getContent() + "     " + getTime(comment.getCreated()));
        holder.textNewcommentTime.setText(getTime(comment.getCreated()));
        return convertView;
    }

    /**
     * Caches the row's three text views so a recycled row needs no new lookups. ButterKnife fills
     * them through the generated ViewBinder.
     */
    static
    class ViewHolder {

        @Bind(R.id.text_newcomment_author)
        TypefaceTextView textNewcommentAuthor;
        @Bind(R.id.text_newcomment_content)
        TypefaceTextView textNewcommentContent;
        @Bind(R.id.text_newcomment_time)
        TypefaceTextView textNewcommentTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    // Relative time; more than 7 days ago falls back to "MM-dd HH:mm"
    private String getTime(String created) {
        // Stays empty if parsing fails, so a bad or missing created value shows no time instead of
        // breaking the row.
        String ret = "";
        try {
            // Minute and second are unpadded in the pattern, but when parsing, zero-padded values
            // are accepted as well.
            SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd HH:m:s");
            Date past = SDF.parse(created);
            // compressData receives the current time and the parsed time in milliseconds and
            // returns the relative label.
            ret = DateUtils
                    .compressData(new Date().getTime(), past.getTime());
            if (ret != null && ret.contains("天前")) {
                // Takes the number before 天: for 10天前 the substring is 10, and 10 > 7, so the
                // label becomes the month-day hour:minute form. 7天前 stays as it is. If the number
                // can't be parsed, the exception leaves ret at compressData's label.
                if (Integer.parseInt(String.valueOf(ret.substring(0,
                        ret.indexOf("天"))).trim()) > 7) {
                    SimpleDateFormat SDF1 = new SimpleDateFormat("MM-dd HH:mm");
                    ret = SDF1.format(past);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    private String getPriseUrl() {
        return "http://203.0.113.10/api/event";
    }


    /**
     * Builds parameters for a praise event on a comment: type and eventType are both sent as "1",
     * and siteID is the application's site id turned into a string.
     */
    private HashMap getPriseMap(String userID, String commentId) {
        HashMap map1 = new HashMap();
        map1.put("id", commentId);
        map1.put("type", "1");
        map1.put("eventType", "1");
        map1.put("userID", userID);
        map1.put("siteID", "" + ReaderApplication.siteid);
        return map1;
    }

}
