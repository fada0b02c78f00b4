/*
 * Feeds a ListView with the user's own questions to ask bars, where each row shows a status tag, a
 * status label, the question text, its ask time and a replied icon. getView reuses rows through
 * the ViewHolder and picks the tag and label from askStatus and answerTime. It also sets a click
 * listener that opens the question detail screen when an answer exists, or the ask-bar detail
 * screen otherwise. objToObj converts the row entry into the entity type that the question detail
 * screen receives.
 */
package com.calnovex.cms.askbarPlus.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.grrb.news.R;
import com.calnovex.cms.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.calnovex.cms.askbarPlus.bean.MyAskBarQuestionBean;
import com.calnovex.cms.askbarPlus.ui.AskBarPlusDetailActivity;
import com.calnovex.cms.askbarPlus.ui.AskBarPlusQuestionDetailActivity;
import com.calnovex.cms.util.GsonUtils;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.widget.TypefaceTextViewInCircle;

import java.util.List;

public class MyAskBarQuestionListAdatper extends BaseAdapter {
    private Context mContext;
    private List<MyAskBarQuestionBean.ListEntity> myAskBarQuestionBeanList;

    /**
     * The caller's list is kept by reference and read on every getCount and getView call.
     */
    public MyAskBarQuestionListAdatper(Context mainActivity, List<MyAskBarQuestionBean.ListEntity> myAskBarQuestionBeanList) {
        this.mContext = mainActivity;
        this.myAskBarQuestionBeanList = myAskBarQuestionBeanList;
    }

    @Override
    public int getCount() {
        return myAskBarQuestionBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return myAskBarQuestionBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // A null view means a new row is inflated. Otherwise the holder stored as the tag is
        // reused along with whatever the previous entry wrote into it.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.fragment_my_askbar_questionlist_item, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final MyAskBarQuestionBean.ListEntity listEntity = myAskBarQuestionBeanList.get(i);
        // askStatus 0 shows the new-ask tag and label. Status 1 shows the published ones, replaced
        // by the reply ones when answerTime is non-blank. For example, status 1 with an answer
        // time shows reply, and without one shows published. Any other status leaves tag and label
        // as the reused row last had them.
        if (listEntity.getAskStatus() == 0) {
            // Html.fromHtml renders the shared prefix and the state word in two different font
            // colors inside one TextView.
            holder.tvMyAskbarQuestionTag.setText(Html.fromHtml("<font color=\"#999999\">" + mContext.getResources().getString(R.string.my_askbar_question_status_tag) +
                    "</font>" + "<font color=\"#13b7f6\">" + mContext.getResources().getString(R.string.my_askbar_question_new_ask) + "</font>"));
            holder.tvMyAskbarQuestionStatus.setText(mContext.getResources().getString(R.string.my_askbar_question_new_ask_status));
        } else if (listEntity.getAskStatus() == 1) {
            holder.tvMyAskbarQuestionTag.setText(Html.fromHtml("<font color=\"#999999\">" + mContext.getResources().getString(R.string.my_askbar_question_status_tag) +
                    "</font>" + "<font color=\"#13b7f6\">" + mContext.getResources().getString(R.string.my_askbar_question_new_publish) + "</font>"));
            holder.tvMyAskbarQuestionStatus.setText(mContext.getResources().getString(R.string.my_askbar_question_new_publish_status));
            if (!StringUtils.isBlank(listEntity.getAnswerTime())) {
                holder.tvMyAskbarQuestionTag.setText(Html.fromHtml("<font color=\"#999999\">" + mContext.getResources().getString(R.string.my_askbar_question_status_tag) +
                        "</font>" + "<font color=\"#13b7f6\">" + mContext.getResources().getString(R.string.my_askbar_question_new_reply) + "</font>"));
                holder.tvMyAskbarQuestionStatus.setText(mContext.getResources().getString(R.string.my_askbar_question_new_reply_status));
            }
        }
        // GONE also removes the icon's space. The same blank test on answerContent picks the click
        // target, so a visible icon means a click opens the question detail.
        holder.imgMyAskbarQuestionRepled.setVisibility(StringUtils.isBlank(listEntity.getAnswerContent()) ? View.GONE : View.VISIBLE);
        holder.tvMyAskbarQuestionContent.setText(listEntity.getContent());
        // The time text is filled only when a create time is present, otherwise it is cleared.
        if (!StringUtils.isBlank(listEntity.getCreateTime())) {
            holder.tvMyAskbarQuestionTime.setText(String.format(mContext.getResources().getString(R.string.my_askbar_question_new_ask_time), listEntity.getCreateTime()));
        } else {
            holder.tvMyAskbarQuestionTime.setText("");
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Loger.i("MyAskBarQuestionListAdatper","MyAskBarQuestionListAdatper-listEntity-:"+ GsonUtils.object2String(listEntity));
                // Answered questions open the question detail. It receives the converted entity as
                // a Serializable, plus the ask-bar id, top image, title and question id as
                // strings.
                if (!StringUtils.isBlank(listEntity.getAnswerContent())) {
                    Intent intent = new Intent(mContext, AskBarPlusQuestionDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("askbar_aid", "" + listEntity.getAskbarID());
                    bundle.putSerializable("askbar_question", objToObj(listEntity));
                    bundle.putString("askbar_top_img", listEntity.getAskbarTopImg());
                    bundle.putString("askbar_title", listEntity.getAskbarTitle());
                    bundle.putString("askbar_question_qid", String.valueOf(listEntity.getQid()));
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                } else {
                    // Unanswered questions open the ask bar itself, with the question text passed
                    // as news_title.
                    Intent intent = new Intent(mContext, AskBarPlusDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("news_id", listEntity.getAskbarID());
                    bundle.putString("news_title", listEntity.getContent());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
        });
        return view;
    }


    /**
     * Copies fourteen fields one by one into a new entity of the type the question detail screen
     * reads. The ask-bar top image and title are not part of it and travel as separate extras, and
     * answerTime is not copied. A field is carried over only if it is copied here.
     */
    private AskBarPlusQuestListResponse.ListEntity objToObj(MyAskBarQuestionBean.ListEntity listEntity) {
        AskBarPlusQuestListResponse.ListEntity entity = new AskBarPlusQuestListResponse.ListEntity();
        entity.setQid(listEntity.getQid());
        entity.setSid(listEntity.getSid());
        entity.setContent(listEntity.getContent());
        entity.setUid(listEntity.getUid());
        entity.setCreateTime(listEntity.getCreateTime());
        entity.setAnswerContent(listEntity.getAnswerContent());
        entity.setPraiseCount(listEntity.getPraiseCount());
        entity.setAskStatus(listEntity.getAskStatus());
        entity.setAskbarID(listEntity.getAskbarID());
        entity.setOrderID(listEntity.getOrderID());
        entity.setAskFaceUrl(listEntity.getAskFaceUrl());
        entity.setAnswerFaceUrl(listEntity.getAnswerFaceUrl());
        entity.setAnswerName(listEntity.getAnswerName());
        entity.setAskUserName(listEntity.getAskUserName());
        return entity;
    }


    /**
     * ButterKnife.bind fills these fields through the matching ViewBinder class, which assigns
     * them directly, so they must stay non-private.
     */
    static class ViewHolder {

        @Bind(R.id.tv_my_askbar_question_tag)
        TextView tvMyAskbarQuestionTag;
        @Bind(R.id.tv_my_askbar_question_time)
        TextView tvMyAskbarQuestionTime;
        @Bind(R.id.tv_my_askbar_question_content)
        TypefaceTextViewInCircle tvMyAskbarQuestionContent;
        @Bind(R.id.tv_my_askbar_question_status)
        TextView tvMyAskbarQuestionStatus;
        @Bind(R.id.img_my_askbar_question_repled)
        ImageView imgMyAskbarQuestionRepled;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
