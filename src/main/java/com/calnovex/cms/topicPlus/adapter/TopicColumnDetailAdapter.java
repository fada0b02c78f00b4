/*
 * Feeds a list of topic discussion entries into list rows, with one inflated layout per row reused
 * through a ViewHolder stored as the view tag. getView fills each row from its ListEntity: name,
 * relative date, collapsible content, avatar, up to three Glide-loaded pictures in one of three
 * layouts, and the praise and comment counts. Praise state comes from
 * TopicDetailDiscussListHelper. A tap on the praise area updates the row and the entity's count at
 * once, posts a signed request, records the praise in the helper on success and rolls the count
 * back on failure. Picture taps open TopicDiscussImageShowActivity; row taps open
 * TopicDiscussDetailActivity.
 */
package com.calnovex.cms.topicPlus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.Display;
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
import com.calnovex.cms.topicPlus.bean.TopicDetailMainInfoResponse;
import com.calnovex.cms.topicPlus.ui.TopicDiscussDetailActivity;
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

public class TopicColumnDetailAdapter extends BaseAdapter {
    /**
     * Rows are bound straight from this list, which is the caller's own list and not a copy, so a
     * caller that changes it must then call notifyDataSetChanged.
     */
    public ArrayList<TopicDetailDiscussListResponse.ListEntity> listEntityList;
    private Context context;
    private Activity activity;
    /**
     * Usable width in pixels for the three-picture layout; it is computed only in the constructor,
     * so later display size changes do not reach it.
     */
    private int displayWithPx;
    private PriaseView priaseView;
    private TopicDetailMainInfoResponse topicDetailMainInfoResponse;
    private String columnFullName;
    /**
     * Built per adapter from the context; its select decides whether a discussion shows as
     * praised, and create records a praise after a successful request.
     */
    private TopicDetailDiscussListHelper topicDetailDiscussListHelper;
    /**
     * One expand/collapse map for all rows, keyed by list position, which getView hands to
     * MoreTextView.setText along with the row's position.
     */
    private final SparseBooleanArray togglePositions = new SparseBooleanArray();

    /**
     * The context argument must be an Activity, because the constructor casts it to read the
     * window's display; any other Context fails with ClassCastException.
     */
    public TopicColumnDetailAdapter(Activity activity, Context context, PriaseView priaseView,
                                    TopicDetailMainInfoResponse topicDetailMainInfoResponse,
                                    ArrayList<TopicDetailDiscussListResponse.ListEntity> listEntityList,String columnFullName) {
        this.activity = activity;
        this.context = context;
        this.priaseView = priaseView;
        this.topicDetailMainInfoResponse = topicDetailMainInfoResponse;
        this.columnFullName = columnFullName;
        this.listEntityList = listEntityList;
        this.topicDetailDiscussListHelper = new TopicDetailDiscussListHelper(context);
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        displayWithPx = point.x;
        // Example: on a display 1080 px wide where dip2px(context, 42) returns 126, displayWithPx
        // becomes 954; the int cast drops any fraction of the difference.
        displayWithPx = (int) (displayWithPx - DisplayUtil.dip2px(context, 42));
        Loger.i("displayWithPx", "displayWithPx:" + displayWithPx);
    }


    /**
     * Replaces the topic header data. Row click listeners read this field when tapped, so rows
     * already on screen pick up the new value without being bound again.
     */
    public void setTopicDetailMainInfoResponse(TopicDetailMainInfoResponse topicDetailMainInfoResponse) {
        this.topicDetailMainInfoResponse = topicDetailMainInfoResponse;
    }

    @Override
    public int getCount() {
        // Counts straight from listEntityList, so that list must be non-null whenever the list
        // view asks.
        return listEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        return listEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so ids shift whenever entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        ViewHolder viewHolder = null;
        // A recycled row is reused only when it carries a holder tag; otherwise the layout is
        // inflated with parent for its layout params but not attached, and the new holder is
        // stored as the tag.
        if (convertView != null && convertView.getTag() != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_topic_detail_discuss_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        /**
         * 绑定数据
         */
        final TopicDetailDiscussListResponse.ListEntity listEntity = listEntityList.get(position);
        // A null entry leaves the row as inflated or recycled and skips all binding and listeners.
        if (listEntity != null) {
            Loger.i("DetailTopicRVListAdapter", "DetailTopicRVListAdapter:onBindViewHolder:" + GsonUtils.object2String(listEntity));
            // The array is held by the adapter, so the expand state MoreTextView records in it
            // survives when the row is bound again.
            SparseBooleanArray mTogglePositions = togglePositions;
            //描述
            viewHolder.tvTopicDiscussContent.setVisibility(View.VISIBLE);
            viewHolder.tvTopicDicussName.setText(listEntity.getNickName());

            int picCount = 0;
            // picCount stays 0 when the attachments or the picture list are missing or empty, so
            // text-only entries get the four-line collapsed form.
            if (listEntity.getAttUrls() != null && listEntity.getAttUrls().getPics() != null&&listEntity.getAttUrls().getPics().size()>0) {
                picCount = listEntity.getAttUrls().getPics().size();
            }
            // More than three pictures switches the content to its short form: for example five
            // pictures give setMaxCollapsedLines(2) and a visible more label, while zero to three
            // pictures keep four lines and hide the label.
            viewHolder.tvTopicDiscussContent.setText(listEntity.getContent(), mTogglePositions, position, picCount > 3? 1: 0);
            viewHolder.tvTopicDiscussContent.setMaxCollapsedLines(picCount > 3? 2: 4);
            Loger.i("DetailTopicRVListAdapter", "DetailTopicRVListAdapter:picCount:" + picCount);
            if (picCount > 3) {
                viewHolder.tvTopicContentMore.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvTopicContentMore.setVisibility(View.GONE);
            }

            // A blank avatar URL sets the default head drawable directly; otherwise Glide loads
            // the URL as a bitmap, shows the same drawable as placeholder and caches all versions
            // on disk.
            if (!StringUtils.isBlank(listEntity.getFaceUrl())) {
                Glide.with(context).asBitmap().load(listEntity.getFaceUrl() + "").diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.me_icon_head).into(viewHolder.imgTopicDiscussFace);
            } else {
                viewHolder.imgTopicDiscussFace.setImageResource(R.drawable.me_icon_head);
            }


            // The date is cleared when createTime is blank, so a recycled row does not keep the
            // previous entry's date.
            if (!StringUtils.isBlank(listEntity.getCreateTime())) {
                viewHolder.tvTopicDiscussDate.setText(DateUtils.transRelativeTime(listEntity.getCreateTime()));
            } else {
                viewHolder.tvTopicDiscussDate.setText("");
            }

            // Each branch sets the visibility of all four picture containers, since a recycled row
            // may still show another entry's layout. At most the first three pictures are
            // displayed, while a tap passes every URL to the viewer.
            if (listEntity.getAttUrls() != null && listEntity.getAttUrls().getPics() != null && listEntity.getAttUrls().getPics().size() > 0) {
                int imageSize = listEntity.getAttUrls().getPics().size();
                if (imageSize == 1) {
                    viewHolder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                    viewHolder.imgTopicDiscussOnePic.setVisibility(View.VISIBLE);
                    viewHolder.llTopicDiscussTwo.setVisibility(View.GONE);
                    viewHolder.llTopicDiscussThree.setVisibility(View.GONE);
                    // The single picture loads through a BitmapImageViewTarget subclass whose
                    // onResourceReady calls super first, so the bitmap is still set on the view,
                    // and then logs the bitmap's size.
                    Glide.with(context).asBitmap()
                            .load(listEntity.getAttUrls().getPics().get(0).getUrl() + "")
                            .centerCrop()
                            .placeholder(R.drawable.ic_topic_discuss_image21)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(new BitmapImageViewTarget(viewHolder.imgTopicDiscussOnePic) {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                                    super.onResourceReady(resource, glideAnimation);

                                    Loger.i("imgTopicDiscussOnePic", "imgTopicDiscussOnePic-Heigh:" + resource.getHeight() + ",Width:" + resource.getWidth());
                                }
                            });

                    // Listeners are set again on every bind, so they capture this call's
                    // listEntity and not the entry a recycled row showed before; the index is the
                    // picture's position in the entry's list.
                    viewHolder.imgTopicDiscussOnePic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gotoTopicDiscussImageShow(listEntity.getAttUrls(), 0);
                        }
                    });
                } else if (imageSize == 2) {
                    viewHolder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                    viewHolder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                    viewHolder.llTopicDiscussTwo.setVisibility(View.VISIBLE);
                    viewHolder.llTopicDiscussThree.setVisibility(View.GONE);
                    // With two pictures both slots load with center crop and the same placeholder,
                    // and each opens the viewer at its own index.
                    Glide.with(context).asBitmap()
                            .load(listEntity.getAttUrls().getPics().get(0).getUrl() + "").centerCrop().placeholder(R.drawable.ic_topic_discuss_image11).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.imgTopicDiscussTow1Pic);
                    Glide.with(context).asBitmap().load(listEntity.getAttUrls().getPics().get(1).getUrl() + "").centerCrop().placeholder(R.drawable.ic_topic_discuss_image11).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.imgTopicDiscussTow2Pic);


                    viewHolder.imgTopicDiscussTow1Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gotoTopicDiscussImageShow(listEntity.getAttUrls(), 0);
                        }
                    });
                    viewHolder.imgTopicDiscussTow2Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gotoTopicDiscussImageShow(listEntity.getAttUrls(), 1);
                        }
                    });
                } else if (imageSize >= 3) {
                    viewHolder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                    viewHolder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                    viewHolder.llTopicDiscussTwo.setVisibility(View.GONE);
                    viewHolder.llTopicDiscussThree.setVisibility(View.VISIBLE);

                    // For three or more pictures the sizes come from displayWithPx. With 954 the
                    // block is 954 by 477; (954 - 16) / 8 is 117 under integer division, so the
                    // first slot is 585 by 484 and the other two are 351 by 234. Division runs
                    // before multiplication, so every size is a whole multiple of that eighth.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(displayWithPx, displayWithPx / 2);
                    viewHolder.llTopicDiscussThree.setLayoutParams(layoutParams);

                    LinearLayout.LayoutParams oneIgvPicLayoutParams = new LinearLayout.LayoutParams((displayWithPx - 2 * 8) / 8 * 5, (displayWithPx - 2 * 8) / 8 * 4 + 16);
                    viewHolder.imgTopicDiscussThree1Pic.setLayoutParams(oneIgvPicLayoutParams);
                    LinearLayout.LayoutParams twoIgvPicLayoutParams = new LinearLayout.LayoutParams((displayWithPx - 2 * 8) / 8 * 3, (displayWithPx - 2 * 8) / 8 * 2);
                    viewHolder.imgTopicDiscussThree2Pic.setLayoutParams(twoIgvPicLayoutParams);
                    LinearLayout.LayoutParams threeIgvPicLayoutParams = new LinearLayout.LayoutParams((displayWithPx - 2 * 8) / 8 * 3, (displayWithPx - 2 * 8) / 8 * 2);
                    viewHolder.imgTopicDiscussThree3Pic.setLayoutParams(threeIgvPicLayoutParams);


                    // Unlike the one- and two-picture cases, these loads use Glide's default
                    // drawable path with a cross-fade transition rather than asBitmap.
                    Glide.with(context).load(listEntity.getAttUrls().getPics().get(0).getUrl() + "")
                            .transition(DrawableTransitionOptions.withCrossFade()).centerCrop()
                            .placeholder(R.drawable.ic_topic_discuss_image54)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(viewHolder.imgTopicDiscussThree1Pic);
                    Glide.with(context).load(listEntity.getAttUrls().getPics().get(1).getUrl() + "")
                            .transition(DrawableTransitionOptions.withCrossFade()).centerCrop().placeholder(R.drawable.ic_topic_discuss_image32).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.imgTopicDiscussThree2Pic);
                    Glide.with(context).load(listEntity.getAttUrls().getPics().get(2).getUrl() + "")
                            .transition(DrawableTransitionOptions.withCrossFade()).centerCrop().placeholder(R.drawable.ic_topic_discuss_image32).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.imgTopicDiscussThree3Pic);

                    viewHolder.imgTopicDiscussThree1Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gotoTopicDiscussImageShow(listEntity.getAttUrls(), 0);
                        }
                    });
                    viewHolder.imgTopicDiscussThree2Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gotoTopicDiscussImageShow(listEntity.getAttUrls(), 1);
                        }
                    });
                    viewHolder.imgTopicDiscussThree3Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gotoTopicDiscussImageShow(listEntity.getAttUrls(), 2);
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


            // The praised look comes from the helper, not from the entity: a result above zero for
            // this discussID hides the plain praise icon, shows the cancel icon and colors the
            // count blue. The tap handler later reads the cancel icon's visibility as the
            // already-praised flag.
            int listEntityPriase = topicDetailDiscussListHelper.select(listEntity.getDiscussID());
            if(listEntityPriase>0){
                viewHolder.imgTopicDiscussGreatImage.setVisibility(View.GONE);
                viewHolder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.jhd_theme_blue));
                viewHolder.imgTopicDiscussCancelImage.setVisibility(View.VISIBLE);
            }else{
                viewHolder.imgTopicDiscussGreatImage.setVisibility(View.VISIBLE);
                viewHolder.imgTopicDiscussCancelImage.setVisibility(View.GONE);
                viewHolder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
            }

            // The count text is taken from the entity, so after a local increment, or a rollback
            // followed by notifyDataSetChanged, the row shows the entity's current value.
            viewHolder.tvTopicDiscussGreatCount.setText(String.valueOf(listEntity.getPraiseCount()));

            // A comment count above zero switches both the count color and the icon to the
            // highlighted pair; zero uses the grey pair.
            if(listEntity.getCommentCount()>0){
                viewHolder.tvTopicDiscussCommentCount.setTextColor(context.getResources().getColor(R.color.theme_color));
                viewHolder.imgTopicDiscussCommentImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_press));
            }else{
                viewHolder.tvTopicDiscussCommentCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
                viewHolder.imgTopicDiscussCommentImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_nomal));
            }

            viewHolder.tvTopicDiscussCommentCount.setText(String.valueOf(listEntity.getCommentCount()));
            // The floating +1 label starts hidden on every bind and is shown only while the praise
            // animation runs.
            viewHolder.tvTopicDiscussDianzan1.setVisibility(View.GONE);
            // The final copy is needed because viewHolder is assigned more than once and so cannot
            // be captured by the listener below; it pins this bind's holder.
            final ViewHolder holder = viewHolder;
            viewHolder.llTopicDiscussGreat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The handler acts only when the view reports itself pressed at the moment of
                    // the click.
                    if (v.isPressed()) {
                        // A visible cancel icon means the row already counts as praised, so the
                        // tap only shows a toast and sends no request.
                        if (holder.imgTopicDiscussCancelImage.getVisibility() == View.VISIBLE) {
                            Toast.makeText(context, context.getString(R.string.comment_dianzan_des), Toast.LENGTH_SHORT).show();
                        } else {
                            /**点赞*/
                            if (holder.tvTopicDiscussGreatCount != null) {
                                // The icons swap before the request is sent, so the row looks
                                // praised at once; on failure the rebind in onFail sets them again
                                // from the helper.
                                holder.imgTopicDiscussGreatImage.setVisibility(View.GONE);
                                holder.imgTopicDiscussCancelImage.setVisibility(View.VISIBLE);
                                //添加浮动的+1
                                Animation animation = AnimationUtils.loadAnimation(context, R.anim.dianzan);
                                // The listener shows the +1 label when the animation starts, then
                                // hides it and clears the animation when it ends, so the label
                                // does not linger.
                                animation.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {
                                        holder.tvTopicDiscussGreatCount.setText(listEntity.getPraiseCount() + "");
                                        holder.tvTopicDiscussDianzan1.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        holder.tvTopicDiscussDianzan1.setVisibility(View.GONE);
                                        holder.tvTopicDiscussDianzan1.clearAnimation();
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {

                                    }
                                });
                                holder.tvTopicDiscussDianzan1.startAnimation(animation);
                            }
                            holder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.jhd_theme_blue));
                            // The count is raised before the animation's first frame runs, so
                            // onAnimationStart shows the new value. This local increment is undone
                            // when the request below fails.
                            listEntity.setPraiseCount(listEntity.getPraiseCount()+1);

                            // Posts to getPriseUrl with the signed fields from getPriseMap; that
                            // map is null if building it threw.
                            BaseService.getInstance().simplePostRequestRefer(getPriseUrl(), getPriseMap(listEntity.getDiscussID() + ""), new CallBackListener<String>() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(String result) {
                                    Loger.i("AAA", "prise-onSuccess:" + result);
                                    // Success records the discussID with the already incremented
                                    // count in the helper, which the select call in getView reads
                                    // on later binds; a non-blank response is also passed on to
                                    // priaseView.
                                    topicDetailDiscussListHelper.create(listEntity.getDiscussID(),listEntity.getPraiseCount());
                                    if (!StringUtils.isBlank(result)) {
                                        priaseView.priaseResult(result);
                                    }

                                }

                                @Override
                                public void onFail(String result) {
                                    Loger.i("AAA", "prise-onFail-0:" + result);
                                    // Failure subtracts the optimistic increment and rebinds all
                                    // rows, so the count and icons are derived again from the
                                    // entity and from the helper, which this path never wrote.
                                    listEntity.setPraiseCount(listEntity.getPraiseCount()-1);
                                    notifyDataSetChanged();
                                    Toast.makeText(context, context.getString(R.string.base_operator_fail), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                }
            });

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry is read again by position at tap time, not taken from the captured
                    // listEntity, so it is whatever sits at that position in listEntityList when
                    // the row is clicked.
                    TopicDetailDiscussListResponse.ListEntity listEntity = listEntityList.get(position);
                    Intent intent = new Intent(context, TopicDiscussDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // topicTitle and newsTitle both carry the topic's title; the topic ID goes in
                    // as a string while discussID stays an int.
                    bundle.putString("topicTitle", topicDetailMainInfoResponse.getTitle());
                    bundle.putString("topicID", topicDetailMainInfoResponse.getTopicID() + "");
                    bundle.putInt("discussID", listEntity.getDiscussID());
                    bundle.putString("newsTitle", topicDetailMainInfoResponse.getTitle());
                    bundle.putString("columnFullName", columnFullName);
                    bundle.putBoolean("isFromTopicDetail", true);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });

        }

        return convertView;
    }

    private String getPriseUrl() {
        // Removes every api/ segment from the base address and then appends the praise path, so
        // the endpoint sits at the root of that host.
        return "http://203.0.113.10/api/".replace("api/", "") + "topicApi/discussPraise";
    }

    /**
     * Builds the praise form fields: sid is the post_sid string resource, discussID is passed
     * through, and sign is AESCrypt.encrypt over post_sid followed by discussID. For discussID 57
     * the encrypted input is the post_sid value with 57 appended. Any exception while building,
     * encrypt included, makes the method return null instead of a partial map.
     */
    private HashMap getPriseMap(String discussID) {
        HashMap map = null;
        try {
            map = new HashMap();
            String postSid = AESCrypt.encrypt("YOUR_SIGN_KEY", ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + discussID);
            map.put("sid", context.getResources().getString(R.string.post_sid));
            map.put("discussID", discussID);
            map.put("sign", postSid);
        } catch (Exception e) {
            map = null;
        }
        return map;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Collects every picture URL of the entry in order and opens the image viewer at
     * currentImagePositon. attUrlsEntity and its picture list must be non-null; the callers meet
     * this because these listeners are attached only after that check.
     */
    private void gotoTopicDiscussImageShow(TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity attUrlsEntity, int currentImagePositon) {
        ArrayList<String> imageShowArrayList = new ArrayList<>();
        for (TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity picsEntity : attUrlsEntity.getPics()) {
            imageShowArrayList.add(picsEntity.getUrl());
        }
        Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("topic_discuss_images_list", imageShowArrayList);
        bundle.putInt("current_image_positon", currentImagePositon);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Holds one row's views. The fields are package-private because the generated binder in the
     * same package assigns them directly.
     */
    public class ViewHolder {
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
        @Bind(R.id.tv_topic_discuss_dianzan_1)
        TextView tvTopicDiscussDianzan1;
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
        @Bind(R.id.img_topic_discuss_three_1_pic)
        PhotoView imgTopicDiscussThree1Pic;
        @Bind(R.id.img_topic_discuss_three_2_pic)
        PhotoView imgTopicDiscussThree2Pic;
        @Bind(R.id.img_topic_discuss_three_3_pic)
        PhotoView imgTopicDiscussThree3Pic;
        @Bind(R.id.tv_topic_content_more)
        TypefaceTextViewInCircle tvTopicContentMore;


        /**
         * Binding runs once per inflated row; a reused row keeps this holder through the view tag
         * and is not bound again.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
