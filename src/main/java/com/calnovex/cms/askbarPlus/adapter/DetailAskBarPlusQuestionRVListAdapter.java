/*
 * Shows a list of questions, each with its asker and, when one exists, an answer, and lets the
 * user like each answer once. onBindViewHolder fills a ViewHolder from the list entry at its
 * position. It keeps the expand state of question and answer text in two arrays held by the
 * adapter, and it picks the liked icon from the local record in AskBarPlusQuestionHelper. A like
 * click raises the count at once, plays an animation and posts a signed request. Success stores
 * the entry in the helper and passes the server reply to the PriaseView; failure lowers the count
 * and redraws. A click on the whole row goes to the listener set by setOnItemClickListener.
 */
package com.calnovex.cms.askbarPlus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.grrb.news.R;
import com.calnovex.cms.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.calnovex.cms.common.PriaseView;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.home.presenter.AESCrypt;
import com.calnovex.cms.provider.AskBarPlusQuestionHelper;
import com.calnovex.cms.util.DateUtils;
import com.calnovex.cms.util.GsonUtils;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.view.NewUIRoundImageView;
import com.calnovex.cms.widget.ExpandableTextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 答疑广场Plus Adapter
 */
public class DetailAskBarPlusQuestionRVListAdapter extends RecyclerView.Adapter<DetailAskBarPlusQuestionRVListAdapter.ViewHolder> {

    /**
     * Used for Glide loads, toasts, the like animation and string resources, and passed to the
     * helper in the constructor.
     */
    private Context context;
    /**
     * Receives the raw server reply after a like request succeeds and its praiseCount field
     * parses.
     */
    private PriaseView priaseView;

    /**
     * 记录点赞的
     */
    private AskBarPlusQuestionHelper askBarPlusQuestionHelper;
    /**
     * Keyed by adapter position and passed to ExpandableTextView. Question and answer text keep
     * separate arrays, so expanding one does not expand the other at the same position.
     */
    private final SparseBooleanArray askTogglePositions = new SparseBooleanArray();
    private final SparseBooleanArray answerTogglePositions = new SparseBooleanArray();

    /**
     * 数据集合
     */

    public ArrayList<AskBarPlusQuestListResponse.ListEntity> listEntityList;
    /**
     * OnItemClickListener
     */
    public OnRecyclerViewItemClickListener mOnItemClickListener = null;

    /**
     * The list is kept by reference, not copied, so setDataList clears and refills the caller's
     * own list.
     */
    public DetailAskBarPlusQuestionRVListAdapter(Context context, PriaseView priaseView, ArrayList<AskBarPlusQuestListResponse.ListEntity> listEntityList) {
        this.context = context;
        this.priaseView = priaseView;
        this.listEntityList = listEntityList;
        askBarPlusQuestionHelper = new AskBarPlusQuestionHelper(context);
    }

    /**
     * 设置列表数据集合.
     */
    public void setDataList(ArrayList<AskBarPlusQuestListResponse.ListEntity> listEntityList) {
        // A null argument leaves the current rows untouched. Otherwise the contents are replaced
        // in place, and the count may change with them.
        if (listEntityList != null) {
            this.listEntityList.clear();
            this.listEntityList.addAll(listEntityList);
            // notifyDataSetChanged rebinds every visible row, because the adapter does not track
            // which entries changed.
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int viewType) {

        // Inflating against the parent gives the row the RecyclerView's layout params. Passing
        // false leaves attaching the row to the RecyclerView.
        View itemView = LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.activity_askbar_plus_detail_question_item, viewGroup, false);

        return new ViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        final AskBarPlusQuestListResponse.ListEntity listEntity = listEntityList.get(position);
        if (listEntity != null) {
            Loger.i("DetailAskBarPlusQuestionRVListAdapter", "DetailAskBarPlusQuestionRVListAdapter:onBindViewHolder:" + GsonUtils.object2String(listEntity));

            //问姓名
            viewHolder.tvAskbarPlusAskName.setText(listEntity.getAskUserName());

            // The arrays are held by the adapter, so the expand state stored in them survives a
            // rebind of this row.
            SparseBooleanArray mTogglePositions = askTogglePositions;
            // Only the question gets a colored prefix, built as HTML, so markup in the question
            // content is also rendered as HTML. The answer text below is set as plain text.
            viewHolder.tvAskbarPlusAskContent.setText(Html.fromHtml("<font color=\"#13b7f6\">问：</font>" + listEntity.getContent()), mTogglePositions, position);

            //问头像地址
            if (!StringUtils.isBlank(listEntity.getAskFaceUrl())) {
                // When the URL is blank, Glide is skipped and the default head image is shown
                // directly. Otherwise the same image is the placeholder while the load runs.
                Glide.with(context).asBitmap().load(listEntity.getAskFaceUrl())
                        .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.me_icon_head).into(viewHolder.imgAskbarPlusAskFace);
            } else {
                viewHolder.imgAskbarPlusAskFace.setImageResource(R.drawable.me_icon_head);

            }
            //答
            if (!StringUtils.isBlank(listEntity.getAnswerContent())) {
                // The answer block and the answer text are switched together, so a recycled row
                // that showed an answer hides both when this entry has none.
                viewHolder.llAskbarPlusAnswer.setVisibility(View.VISIBLE);
                viewHolder.tvAskbarPlusAnswerContent.setVisibility(View.VISIBLE);
                viewHolder.tvAskbarPlusAnswerName.setText(listEntity.getAnswerName());

                SparseBooleanArray mTogglePositionsContent = answerTogglePositions;
                viewHolder.tvAskbarPlusAnswerContent.setText(listEntity.getAnswerContent(), mTogglePositionsContent, position);
                //答头像地址
                if (!StringUtils.isBlank(listEntity.getAnswerFaceUrl())) {
                    Glide.with(context).asBitmap().load(listEntity.getAnswerFaceUrl())
                            .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.me_icon_head).into(viewHolder.imgAskbarPlusAnswerFace);
                } else {
                    viewHolder.imgAskbarPlusAnswerFace.setImageResource(R.drawable.me_icon_head);
                }
            } else {
                viewHolder.llAskbarPlusAnswer.setVisibility(View.GONE);
                viewHolder.tvAskbarPlusAnswerContent.setVisibility(View.GONE);
            }
            //问时间
            if (!StringUtils.isBlank(listEntity.getCreateTime())) {
                viewHolder.tvAskbarPlusAskDate.setText(DateUtils.transRelativeTime(listEntity.getCreateTime()));
            } else {
                viewHolder.tvAskbarPlusAskDate.setText("");
            }
            //回答时间
            if (!StringUtils.isBlank(listEntity.getAnswerTime())) {
                viewHolder.tvAskbarPlusAnswerDate.setText(DateUtils.transRelativeTime(listEntity.getAnswerTime()));
            }

            // A non-null record means a like for this qid succeeded earlier, because onSuccess
            // stores the entry. The cancel icon then marks the row as liked and blocks a second
            // like.
            AskBarPlusQuestListResponse.ListEntity listEntityPriase = askBarPlusQuestionHelper.select(listEntity.getQid());
            if (listEntityPriase != null) {
                viewHolder.imgAskbarAnwserGreatImage.setVisibility(View.GONE);
                viewHolder.imgAskbarAnwserCancelImage.setVisibility(View.VISIBLE);
            } else {
                viewHolder.imgAskbarAnwserGreatImage.setVisibility(View.VISIBLE);
                viewHolder.imgAskbarAnwserCancelImage.setVisibility(View.GONE);
            }
            viewHolder.tvAskbarPlusAnswerGreatCount.setText(String.valueOf(listEntity.getPraiseCount()));
            // The marker text is shown only while the like animation runs, so each bind starts
            // with it hidden.
            viewHolder.tvAskbarAnwserDianzan1.setVisibility(View.GONE);
            //点赞点击事件
            viewHolder.llAskbarPlusAnswerGreat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The visibility of the cancel icon is this row's liked flag. When it shows,
                    // the click only displays a toast and sends nothing.
                    if (viewHolder.imgAskbarAnwserCancelImage.getVisibility() == View.VISIBLE) {
                        Toast.makeText(context, context.getString(R.string.comment_dianzan_des), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        if (viewHolder.tvAskbarPlusAnswerGreatCount != null) {
                            // The icons swap before the request returns, so further taps hit the
                            // check above and send no more requests.
                            viewHolder.imgAskbarAnwserGreatImage.setVisibility(View.GONE);
                            viewHolder.imgAskbarAnwserCancelImage.setVisibility(View.VISIBLE);

                            // The callbacks read listEntity's count when they run, after the like
                            // below has counted: the start shows the count before it, the end after.
                            Animation animation = AnimationUtils.loadAnimation(context, R.anim.dianzan);
                            animation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                    // If the count was 5 before the tap, the entry already holds 6
                                    // when the animation starts. This callback shows 6 - 1 = 5,
                                    // and onAnimationEnd shows 6.
                                    viewHolder.tvAskbarPlusAnswerGreatCount.setText(listEntity.getPraiseCount() - 1 + "");
                                    viewHolder.tvAskbarAnwserDianzan1.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    viewHolder.tvAskbarPlusAnswerGreatCount.setText(listEntity.getPraiseCount() + "");
                                    viewHolder.tvAskbarAnwserDianzan1.setVisibility(View.GONE);
                                    viewHolder.tvAskbarAnwserDianzan1.clearAnimation();
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                            // The animation runs on the floating marker text, not on the count.
                            viewHolder.tvAskbarAnwserDianzan1.startAnimation(animation);
                        }
                        // The count changes before the request is sent; a failed request undoes it.
                        listEntity.setPraiseCount(listEntity.getPraiseCount() + 1);
                        // The qid is sent as a string. getPriseMap returns null if building the
                        // signature throws.
                        BaseService.getInstance().simplePostRequestRefer(getPriseUrl(), getPriseMap("" + listEntity.getQid()), new CallBackListener<String>() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(String result) {
                                Loger.i("AAA", "prise-onSuccess:" + result);
                                // The entry is stored before the reply is parsed, so the liked
                                // state is recorded even when the reply is blank or not JSON.
                                askBarPlusQuestionHelper.create(listEntity);
                                if (!StringUtils.isBlank(result)) {
                                    try {
                                        JSONObject json = new JSONObject(result);
                                        // getInt throws when praiseCount is absent or not a
                                        // number, and that skips priaseResult. The parsed value is
                                        // only logged and does not replace the local count.
                                        int countPraise = json.getInt("praiseCount");
                                        if (countPraise > 0) {
                                            Loger.i("prise-onSuccess", "prise-onSuccess:" + countPraise);
                                        }
                                        priaseView.priaseResult(result);
                                    } catch (JSONException e) {

                                    }
                                }
                            }

                            @Override
                            public void onFail(String result) {
                                Loger.i("AAA", "prise-onFail-0:" + result);
                                // Undoes the optimistic increment, for example 6 back to 5.
                                // notifyDataSetChanged then rebinds all rows, and because the
                                // helper holds no record for this qid, the like icon returns.
                                listEntity.setPraiseCount(listEntity.getPraiseCount() - 1);
                                notifyDataSetChanged();
                                Toast.makeText(context, context.getString(R.string.base_operator_fail), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                }
            });

        }
    }

    /**
     * 设置OnItemClickListener.
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return listEntityList != null ? listEntityList.size() : 0;

    }

    /**
     * 自定义ViewHolder
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        @Bind(R.id.img_askbar_plus_ask_face)
        NewUIRoundImageView imgAskbarPlusAskFace;
        @Bind(R.id.tv_askbar_plus_ask_name)
        TextView tvAskbarPlusAskName;
        @Bind(R.id.tv_askbar_plus_ask_date)
        TextView tvAskbarPlusAskDate;
        @Bind(R.id.tv_askbar_plus_ask_content)
        ExpandableTextView tvAskbarPlusAskContent;
        @Bind(R.id.img_askbar_plus_answer_face)
        NewUIRoundImageView imgAskbarPlusAnswerFace;
        @Bind(R.id.tv_askbar_plus_answer_name)
        TextView tvAskbarPlusAnswerName;
        @Bind(R.id.tv_askbar_plus_answer_date)
        TextView tvAskbarPlusAnswerDate;
        @Bind(R.id.tv_askbar_plus_answer_content)
        ExpandableTextView tvAskbarPlusAnswerContent;
        @Bind(R.id.ll_askbar_plus_answer)
        View llAskbarPlusAnswer;
        @Bind(R.id.view_askbar_plus_line)
        View viewAskbarPlusLine;
        @Bind(R.id.ll_askbar_plus_answer_great)
        LinearLayout llAskbarPlusAnswerGreat;
        @Bind(R.id.tv_askbar_plus_answer_great_count)
        TextView tvAskbarPlusAnswerGreatCount;
        @Bind(R.id.tv_askbar_anwser_dianzan_1)
        TextView tvAskbarAnwserDianzan1;
        @Bind(R.id.img_askbar_anwser_great_image)
        ImageView imgAskbarAnwserGreatImage;
        @Bind(R.id.img_askbar_anwser_cancel_image)
        ImageView imgAskbarAnwserCancelImage;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // getAdapterPosition gives the row's position in the current data. It is
                // RecyclerView.NO_POSITION if the row was removed before the next layout.
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }


    /**
     * 自定义OnItemClickListener
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(int position);
    }


    /**
     * 获取点赞的URL
     */
    private String getPriseUrl() {
        // Fixed endpoint for like submissions. simplePostRequestRefer posts to it with the map
        // from getPriseMap.
        return "http://203.0.113.10/api/submitAskPlusQuestionEvent";
    }

    /**
     * 获取点赞的参数，出错时返回null
     */
    private HashMap getPriseMap(String qid) {
        HashMap map = null;
        try {
            map = new HashMap();
            // The sign is AESCrypt.encrypt over the sid resource followed by the qid, the same two
            // values put in the map below. Any exception here replaces the whole map with null.
            String sign = AESCrypt.encrypt("YOUR_AES_KEY", context.getResources().getString(R.string.post_sid) + qid);
            map.put("sid", context.getResources().getString(R.string.post_sid));
            map.put("qid", qid + "");
            map.put("sign", sign);
        } catch (Exception e) {
            map = null;
        }
        return map;
    }

}
