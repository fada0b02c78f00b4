/*
 * Fills a RecyclerView with topic discussion entries: each row shows an avatar, name, relative
 * time, collapsible text, up to three pictures, and praise and comment counts. onBindViewHolder
 * picks one of three picture layouts by picture count and sizes the three-picture grid from a
 * width measured once in the constructor. Tapping a picture opens a viewer activity with every
 * picture URL of that entry. Praise state is read from a local helper keyed by discussion ID; a
 * tap raises the count at once, posts a signed request, and either records the new count locally
 * or takes the increment back. Whole-row taps go to an optional listener together with the adapter
 * position.
 */
package com.calnovex.cms.topicPlus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.Display;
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
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.common.PriaseView;
import com.calnovex.cms.common.watchImages.PhotoView;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.home.presenter.AESCrypt;
import com.calnovex.cms.provider.TopicDetailDiscussListHelper;
import com.calnovex.cms.topicPlus.bean.TopicDetailDiscussListResponse;
import com.calnovex.cms.topicPlus.ui.TopicDiscussImageShowActivity;
import com.calnovex.cms.util.DateUtils;
import com.calnovex.cms.util.DisplayUtil;
import com.calnovex.cms.util.GsonUtils;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.view.NewUIRoundImageView;
import com.calnovex.cms.widget.MoreTextView;
import com.calnovex.cms.widget.TypefaceTextViewInCircle;

import java.util.ArrayList;
import java.util.HashMap;

public class DetailTopicRVListAdapter extends RecyclerView.Adapter<DetailTopicRVListAdapter.ViewHolder> {

    /**
     * Used for Glide requests, resources and starting activities; the constructor casts it to
     * Activity, so it must be one.
     */
    private Context context;
    private Activity activity;
    /**
     * Receives the raw response text of each successful praise request, and only when that text is
     * not blank.
     */
    private PriaseView priaseView;
    /**
     * The constructor keeps the caller's list object itself, so setDataList and the praise handler
     * change the same list the caller holds.
     */
    public ArrayList<TopicDetailDiscussListResponse.ListEntity> listEntityList;
    /**
     * Local record of praised discussions; a result above zero from select marks a row as already
     * praised.
     */
    private TopicDetailDiscussListHelper topicDetailDiscussListHelper;
    /**
     * Screen width in pixels minus 42dp. For example, a 1080px screen at density 3 gives 1080 -
     * 126 = 954.
     */
    private int displayWithPx;
    /**
     * One map for all rows, passed with the row position to MoreTextView on every bind; it belongs
     * to the adapter, so it outlives the recycled row views.
     */
    private final SparseBooleanArray togglePositions = new SparseBooleanArray();

    public DetailTopicRVListAdapter(Activity activity, Context context, PriaseView priaseView, ArrayList<TopicDetailDiscussListResponse.ListEntity> listEntityList) {
        this.activity = activity;
        this.context = context;
        this.priaseView = priaseView;
        this.listEntityList = listEntityList;
        topicDetailDiscussListHelper = new TopicDetailDiscussListHelper(context);
        // This cast throws ClassCastException if the context passed in is not an Activity.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        displayWithPx = point.x;
        // The 42dp subtracted here is the margin the row content does not use; the three-picture
        // grid takes its width from what remains.
        displayWithPx -= DisplayUtil.dip2px(context, 42);
        Loger.i("displayWithPx", "displayWithPx:" + displayWithPx);
    }

    /**
     * A null argument is ignored and the list stays as it was; otherwise the stored list is
     * emptied and refilled in place, and the whole adapter refreshes.
     */
    public void setDataList(ArrayList<TopicDetailDiscussListResponse.ListEntity> listEntityList){
        if (listEntityList != null) {
            this.listEntityList.clear();
            this.listEntityList.addAll(listEntityList);
            this.notifyDataSetChanged();
        }
    }

    //创建新View，被LayoutManager所调用
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The view is inflated against the parent so it gets the parent's layout params, with
        // attachToRoot false because RecyclerView attaches rows itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_topic_detail_discuss_item, viewGroup, false);
        return new ViewHolder(view);
    }

    private String getPriseUrl() {
        String baseUrl = "http://203.0.113.10/api/";
        baseUrl = baseUrl.replace("api/", "");
        baseUrl += "topicApi/discussPraise";
        return baseUrl;
    }

    /**
     * Builds the praise form: sid and discussID, plus a sign made by encrypting sid followed by
     * the ID, so ID "57" signs the post_sid string with "57" appended. Any exception from signing
     * makes the method return null instead of a partial map.
     */
    private HashMap getPriseMap(String discussID){
        HashMap hashMap = null;
        try {
            hashMap = new HashMap<String, Object>();
            String sign = AESCrypt.encrypt("YOUR_AES_KEY", ReaderApplication.getInstace().getResources().getString(R.string.post_sid)+discussID);
            hashMap.put("sid", context.getResources().getString(R.string.post_sid));
            hashMap.put("discussID", discussID);
            hashMap.put("sign", sign);
        } catch (Exception e) {
            hashMap = null;
        }
        return hashMap;
    }

    //将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // Position indexes the list directly; a null entry skips the whole bind, so that row keeps
        // whatever the recycled holder showed before.
        final TopicDetailDiscussListResponse.ListEntity listEntity = listEntityList.get(position);
        if (listEntity != null) {
            Loger.i("DetailTopicRVListAdapter", "DetailTopicRVListAdapter:onBindViewHolder:"+GsonUtils.object2String(listEntity));

            SparseBooleanArray mTogglePositions = togglePositions;
            viewHolder.tvTopicDiscussContent.setVisibility(View.VISIBLE);

            viewHolder.tvTopicDicussName.setText(listEntity.getNickName());

            // Counts all attached pictures, even though the grid shows at most three; picCount
            // stays 0 when the attachment or its list is missing.
            int picCount = 0;
            if (listEntity.getAttUrls() != null && listEntity.getAttUrls().getPics() != null && listEntity.getAttUrls().getPics().size() > 0){
                picCount = listEntity.getAttUrls().getPics().size();
            }

            // More than three pictures switches the text to mode 1 and collapses it to 2 lines,
            // and shows the "more" marker. For example, 5 pictures give mode 1 and 2 lines; 3
            // pictures give mode 0 and 4 lines with the marker hidden.
            viewHolder.tvTopicDiscussContent.setText(listEntity.getContent(), mTogglePositions, position, picCount > 3 ?  1 : 0);
            viewHolder.tvTopicDiscussContent.setMaxCollapsedLines(picCount > 3 ?  2 : 4);
            Loger.i("DetailTopicRVListAdapter", "DetailTopicRVListAdapter:picCount:"+picCount);
            if (picCount > 3){
                viewHolder.tvTopicContentMore.setVisibility(View.VISIBLE);
            }else {
                viewHolder.tvTopicContentMore.setVisibility(View.GONE);
            }

            // A blank avatar URL sets the default head image directly; otherwise Glide shows that
            // image as a placeholder until the avatar loads. The empty-string prefix turns the URL
            // into a String.
            if (!StringUtils.isBlank(listEntity.getFaceUrl())) {
                Glide.with(context).asBitmap()
                        .load(""+listEntity.getFaceUrl())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.me_icon_head)
                        .into(viewHolder.imgTopicDiscussFace);
            } else {
                viewHolder.imgTopicDiscussFace.setImageResource(R.drawable.me_icon_head);
            }

            // A blank time clears the text, so a recycled row does not keep another entry's date.
            if (!StringUtils.isBlank(listEntity.getCreateTime())) {
                viewHolder.tvTopicDiscussDate.setText(DateUtils.transRelativeTime(listEntity.getCreateTime()));
            } else {
                viewHolder.tvTopicDiscussDate.setText("");
            }

            // Exactly one picture uses the single view, exactly two use the pair, and three or
            // more use the grid, which loads only the first three.
            if (listEntity.getAttUrls() != null && listEntity.getAttUrls().getPics() != null && listEntity.getAttUrls().getPics().size() > 0) {
                int imageSize = listEntity.getAttUrls().getPics().size();
                if (imageSize == 1) {
                    viewHolder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                    viewHolder.imgTopicDiscussOnePic.setVisibility(View.VISIBLE);
                    viewHolder.llTopicDiscussTwo.setVisibility(View.GONE);
                    viewHolder.llTopicDiscussThree.setVisibility(View.GONE);
                    // The custom target only logs the bitmap's size after super has put the bitmap
                    // into the view.
                    Glide.with(context).asBitmap().load("" + listEntity.getAttUrls().getPics().get(0).getUrl()).centerCrop().placeholder(R.drawable.ic_topic_discuss_image21).diskCacheStrategy(DiskCacheStrategy.ALL).into(new BitmapImageViewTarget(viewHolder.imgTopicDiscussOnePic) {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                            super.onResourceReady(resource, glideAnimation);
                            Loger.i("imgTopicDiscussOnePic", "imgTopicDiscussOnePic-Heigh:" + resource.getHeight() + ",Width:" + resource.getWidth());
                        }
                    });
                    // Listeners are set again on every bind and replace the earlier ones, so a
                    // recycled row opens the current entry's pictures, starting at the tapped
                    // index.
                    viewHolder.imgTopicDiscussOnePic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gotoTopicDiscussImageShow(listEntity.getAttUrls(), 0, viewHolder.imgTopicDiscussOnePic);
                        }
                    });
                } else if (imageSize == 2) {
                    viewHolder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                    viewHolder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                    viewHolder.llTopicDiscussTwo.setVisibility(View.VISIBLE);
                    viewHolder.llTopicDiscussThree.setVisibility(View.GONE);
                    Glide.with(context).asBitmap().load("" + listEntity.getAttUrls().getPics().get(0).getUrl()).centerCrop().placeholder(R.drawable.ic_topic_discuss_image11).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.imgTopicDiscussTow1Pic);
                    Glide.with(context).asBitmap().load("" + listEntity.getAttUrls().getPics().get(1).getUrl()).centerCrop().placeholder(R.drawable.ic_topic_discuss_image11).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.imgTopicDiscussTow2Pic);
                    viewHolder.imgTopicDiscussTow1Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gotoTopicDiscussImageShow(listEntity.getAttUrls(), 0, viewHolder.imgTopicDiscussTow1Pic);
                        }
                    });
                    viewHolder.imgTopicDiscussTow2Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gotoTopicDiscussImageShow(listEntity.getAttUrls(), 1, viewHolder.imgTopicDiscussTow2Pic);
                        }
                    });
                } else if (imageSize >= 3) {
                    viewHolder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                    viewHolder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                    viewHolder.llTopicDiscussTwo.setVisibility(View.GONE);
                    viewHolder.llTopicDiscussThree.setVisibility(View.VISIBLE);
                    // The grid container is displayWithPx wide and half as tall; with 954 that is
                    // 954 x 477.
                    LinearLayout.LayoutParams layoutParamsxxx = new LinearLayout.LayoutParams(displayWithPx, displayWithPx / 2);
                    viewHolder.llTopicDiscussThree.setLayoutParams(layoutParamsxxx);

                    // The width minus 16 is cut into eighths, and the integer division truncates
                    // before multiplying. With 954: 938 / 8 = 117, so the big picture is 585 x 484
                    // and each small one is 351 x 234. The widths sum to 936, slightly under 938
                    // because of the truncation.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((displayWithPx - 16) / 8 * 5, (displayWithPx - 16) / 8 * 4 + 16);
                    viewHolder.imgTopicDiscussThree1Pic.setLayoutParams(layoutParams);
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams((displayWithPx - 16) / 8 * 3, (displayWithPx - 16) / 8 * 2);
                    viewHolder.imgTopicDiscussThree2Pic.setLayoutParams(layoutParams2);
                    LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams((displayWithPx - 16) / 8 * 3, (displayWithPx - 16) / 8 * 2);
                    viewHolder.imgTopicDiscussThree3Pic.setLayoutParams(layoutParams3);

                    // The grid loads drawables with a cross-fade, while the one- and two-picture
                    // layouts load plain bitmaps with no transition.
                    Glide.with(context).load("" + listEntity.getAttUrls().getPics().get(0).getUrl()).transition(DrawableTransitionOptions.withCrossFade()).centerCrop().placeholder(R.drawable.ic_topic_discuss_image54).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.imgTopicDiscussThree1Pic);
                    Glide.with(context).load("" + listEntity.getAttUrls().getPics().get(1).getUrl()).transition(DrawableTransitionOptions.withCrossFade()).centerCrop().placeholder(R.drawable.ic_topic_discuss_image32).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.imgTopicDiscussThree2Pic);
                    Glide.with(context).load("" + listEntity.getAttUrls().getPics().get(2).getUrl()).transition(DrawableTransitionOptions.withCrossFade()).centerCrop().placeholder(R.drawable.ic_topic_discuss_image32).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.imgTopicDiscussThree3Pic);
                    viewHolder.imgTopicDiscussThree1Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gotoTopicDiscussImageShow(listEntity.getAttUrls(), 0, viewHolder.imgTopicDiscussThree1Pic);
                        }
                    });
                    viewHolder.imgTopicDiscussThree2Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gotoTopicDiscussImageShow(listEntity.getAttUrls(), 1, viewHolder.imgTopicDiscussThree2Pic);
                        }
                    });
                    viewHolder.imgTopicDiscussThree3Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gotoTopicDiscussImageShow(listEntity.getAttUrls(), 2, viewHolder.imgTopicDiscussThree3Pic);
                        }
                    });
                } else {
                    viewHolder.llTopicDiscussImages.setVisibility(View.GONE);
                    viewHolder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                    viewHolder.llTopicDiscussTwo.setVisibility(View.GONE);
                    viewHolder.llTopicDiscussThree.setVisibility(View.GONE);
                }
            } else {
                viewHolder.llTopicDiscussImages.setVisibility(View.GONE);
                viewHolder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                viewHolder.llTopicDiscussTwo.setVisibility(View.GONE);
                viewHolder.llTopicDiscussThree.setVisibility(View.GONE);
            }
            // A praised row shows the cancel icon and a blue count. The click handler later reads
            // that icon's visibility to decide whether praise was already given.
            int listEntityPriase = topicDetailDiscussListHelper.select(listEntity.getDiscussID());
            if (listEntityPriase > 0) {
                viewHolder.imgTopicDiscussGreatImage.setVisibility(View.GONE);
                viewHolder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.jhd_theme_blue));
                viewHolder.imgTopicDiscussCancelImage.setVisibility(View.VISIBLE);
            } else {
                viewHolder.imgTopicDiscussGreatImage.setVisibility(View.VISIBLE);
                viewHolder.imgTopicDiscussCancelImage.setVisibility(View.GONE);
                viewHolder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
            }
            // The count comes from the entity, which the click handler changes in place, so a
            // later bind shows the adjusted value.
            viewHolder.tvTopicDiscussGreatCount.setText(String.valueOf(listEntity.getPraiseCount()));

            // A nonzero comment count switches both the text color and the icon to their
            // highlighted forms; zero restores the normal ones.
            if (listEntity.getCommentCount() > 0) {
                viewHolder.tvTopicDiscussCommentCount.setTextColor(context.getResources().getColor(R.color.theme_color));
                viewHolder.imgTopicDiscussCommentImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_press));
            } else {
                viewHolder.tvTopicDiscussCommentCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
                viewHolder.imgTopicDiscussCommentImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_nomal));
            }
            viewHolder.tvTopicDiscussCommentCount.setText(String.valueOf(listEntity.getCommentCount()));

            // Hidden on every bind so an animation label left over from another entry does not
            // show on a recycled row.
            viewHolder.tvTopicDiscussDianzan1.setVisibility(View.GONE);
            viewHolder.llTopicDiscussGreat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isPressed() is true while a touch-driven click is delivered, so a click
                    // fired from code without a press does nothing.
                    if (v.isPressed()) {
                        // A visible cancel icon means this row is already praised, so the user
                        // only gets a toast and no request is sent.
                        if (viewHolder.imgTopicDiscussCancelImage.getVisibility() == View.VISIBLE) {
                            Toast.makeText(context, context.getString(R.string.comment_dianzan_des), Toast.LENGTH_SHORT).show();
                        } else {
                            // The icons are swapped before the request is sent, so the row looks
                            // praised at once.
                            if (viewHolder.tvTopicDiscussGreatCount != null) {
                                viewHolder.imgTopicDiscussGreatImage.setVisibility(View.GONE);
                                viewHolder.imgTopicDiscussCancelImage.setVisibility(View.VISIBLE);
                                final Animation animation = AnimationUtils.loadAnimation(context, R.anim.dianzan);
                                animation.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {
                                        // onAnimationStart runs when the label is next drawn,
                                        // after the increment below has already run, so the count
                                        // text shows the new value.
                                        viewHolder.tvTopicDiscussGreatCount.setText(listEntity.getPraiseCount() + "");
                                        viewHolder.tvTopicDiscussDianzan1.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        // Clearing the animation at its end lets the next praise
                                        // tap start it fresh.
                                        viewHolder.tvTopicDiscussDianzan1.setVisibility(View.GONE);
                                        viewHolder.tvTopicDiscussDianzan1.clearAnimation();
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {

                                    }
                                });
                                viewHolder.tvTopicDiscussDianzan1.startAnimation(animation);
                            }
                            // Only the color changes here; the count text is updated when the
                            // animation starts.
                            viewHolder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.jhd_theme_blue));
                            //点赞数量加1
                            listEntity.setPraiseCount(listEntity.getPraiseCount() + 1);
                            // The new count is stored locally once the request succeeds; onFail
                            // undoes the increment.
                            // getPriseMap returns null when signing throws, and that null is
                            // passed on as is.
                            BaseService.getInstance().simplePostRequestRefer(getPriseUrl(), getPriseMap(listEntity.getDiscussID() + ""), new CallBackListener<String>() {
                                @Override
                                public void onStart() {

                                }

                                // The increased count is stored under the discussion ID, so a
                                // later bind reads this row as praised.
                                @Override
                                public void onSuccess(String dataStr) {
                                    Loger.i("AAA", "prise-onSuccess:"+dataStr);
                                    topicDetailDiscussListHelper.create(listEntity.getDiscussID(), listEntity.getPraiseCount());
                                    if (!StringUtils.isBlank(dataStr)) {
                                        priaseView.priaseResult(dataStr);
                                    }
                                }

                                // The increment is taken back and every row is rebound; because
                                // the helper has no record for this ID, the bind restores the
                                // unpraised icons.
                                @Override
                                public void onFail(String error) {
                                    Loger.i("AAA","prise-onFail-0:"+error);
                                    listEntity.setPraiseCount(listEntity.getPraiseCount() - 1);
                                    notifyDataSetChanged();
                                    Toast.makeText(context, context.getString(R.string.base_operator_fail), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    /**
     * Passes every picture URL of the entry, not just the ones shown, along with the tapped index
     * under fixed bundle keys. The varargs views are not read.
     */
    private void gotoTopicDiscussImageShow(TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity attUrlsEntity, int currentImagePositon, View... view) {
        ArrayList<String> imageShowArrayList = new ArrayList<>();
        // Callers reach this only from rows with at least one picture, so getPics() is not null
        // here.
        for (TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity picsEntity : attUrlsEntity.getPics()) {
            imageShowArrayList.add(picsEntity.getUrl());
        }
        Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("topic_discuss_images_list", imageShowArrayList);
        bundle.putInt("current_image_positon", currentImagePositon);
        intent.putExtras(bundle);
        // context is an Activity (see the constructor), so the viewer starts in the current task
        // without extra intent flags.
        context.startActivity(intent);
    }

    /**
     * Stays null until setOnItemClickListener is called; while it is null, row taps are ignored.
     */
    public OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(int i);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    //获取数据的数量
    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return listEntityList != null ? listEntityList.size() : 0;
    }

    //自定义的ViewHolder，持有每个Item的的所有界面元素
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * These fields are package-private so the ViewBinder in the same package can assign them;
         * they are set when the constructor calls ButterKnife.bind.
         */
        @Bind(R.id.img_topic_discuss_face)
        NewUIRoundImageView imgTopicDiscussFace;
        @Bind(R.id.tv_topic_discuss_name)
        TextView tvTopicDicussName;
        @Bind(R.id.tv_topic_discuss_date)
        TextView tvTopicDiscussDate;
        @Bind(R.id.tv_topic_discuss_content)
        MoreTextView tvTopicDiscussContent;
        @Bind(R.id.view_topic_discuss_bottom_line)
        View viewAskbarPlusLine;
        @Bind(R.id.ll_topic_discuss_great)
        LinearLayout llTopicDiscussGreat;
        @Bind(R.id.tv_topic_discuss_great_count)
        TextView tvTopicDiscussGreatCount;
        /**
         * The label animated on a praise tap; it is shown only while the animation runs.
         */
        @Bind(R.id.tv_topic_discuss_dianzan_1)
        TextView tvTopicDiscussDianzan1;
        /**
         * Exactly one of the two praise icons is shown at a time; the visible one records the
         * row's praised state for the click handler.
         */
        @Bind(R.id.img_topic_discuss_great_image)
        ImageView imgTopicDiscussGreatImage;

        @Bind(R.id.img_topic_discuss_cancel_image)
        ImageView imgTopicDiscussCancelImage;

        @Bind(R.id.tv_topic_discuss_comment_count)
        TextView tvTopicDiscussCommentCount;
        @Bind(R.id.img_topic_discuss_comment_image)
        ImageView imgTopicDiscussCommentImage;

        @Bind(R.id.ll_topic_discuss_images)
        LinearLayout llTopicDiscussImages;
        @Bind(R.id.img_topic_discuss_one_pic)
        ImageView imgTopicDiscussOnePic;
        @Bind(R.id.ll_topic_discuss_two)
        LinearLayout llTopicDiscussTwo;
        @Bind(R.id.img_topic_discuss_tow_1_pic)
        ImageView imgTopicDiscussTow1Pic;
        @Bind(R.id.img_topic_discuss_tow_2_pic)
        ImageView imgTopicDiscussTow2Pic;
        @Bind(R.id.ll_topic_discuss_three)
        LinearLayout llTopicDiscussThree;
        /**
         * The grid pictures are PhotoView, and onBindViewHolder resets their size on every bind.
         */
        @Bind(R.id.img_topic_discuss_three_1_pic)
        PhotoView imgTopicDiscussThree1Pic;
        @Bind(R.id.img_topic_discuss_three_2_pic)
        PhotoView imgTopicDiscussThree2Pic;
        @Bind(R.id.img_topic_discuss_three_3_pic)
        PhotoView imgTopicDiscussThree3Pic;
        /**
         * Shown only when an entry has more than three pictures.
         */
        @Bind(R.id.tv_topic_content_more)
        TypefaceTextViewInCircle tvTopicContentMore;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding must happen here, before the adapter's onBindViewHolder reads any of the
            // fields.
            ButterKnife.bind(this, itemView);
            // The whole row uses the holder as its click handler; the inner praise and picture
            // views have their own listeners.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mOnItemClickListener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder is no
                // longer tied to an item, for example while a data-set change is still pending.
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }
}
