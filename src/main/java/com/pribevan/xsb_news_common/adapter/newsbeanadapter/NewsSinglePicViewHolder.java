/*
 * Binds a news list item that shows one picture, building on NewsNoPicViewHolder. bindData calls
 * setData, then bindPics for picture index 0, which also sets the play or live icon and the tag
 * labels. It then shows the live-preview extras (time text and reminder button) when live_status
 * is 2, and otherwise puts back the tagVideo bottom margin saved at construction. When the
 * reminder button is tapped, the code either asks the user to turn on notifications or stores the
 * NewsBean on the button and sends a reminder request. The two @MvpNetResult methods take the
 * outcome and read the bean back from that button. Subclasses reuse bindPics with other picture
 * indices.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.app.NotificationManagerCompat;

import com.pribevan.utils.DensityUtil;
import com.pribevan.utils.ToastUtils;
import com.pribevan.view.CircleImageView;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.dialog.XSBDialog;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_news_common.NewsCommonApi;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.request.NewsLiveReminderSetRequest;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

//只显示一张图
public class NewsSinglePicViewHolder extends NewsNoPicViewHolder {
    private int bottomLineTop;
    /**
     * Bottom margin of tagVideo as laid out after the constructor's gravity change. The preview
     * branch of bindData overwrites the margin with 40dp, and the other branch restores this
     * value, so recycled holders go back to their layout default.
     */
    private int tagVideoBottomMargin;
    public CircleImageView picWithTag, playButton;
    public RoundTextView tag, tagVideo;
    private RoundTextView liveTime;
    private View topicLine;
    public RoundTextView imgBottomTag;
    RoundTextView liveAttention;

    public NewsSinglePicViewHolder(View view, int viewType) {
        super(view, viewType);
        // Subclass hook, empty here. It runs before this class looks up its views, so an override
        // cannot use picWithTag, tag, tagVideo and the other fields assigned below.
        initExtra(viewType);
        bottomLineTop = (int) view.getContext().getResources().getDimension(R.dimen.news_item_bottomLineTop);
        picWithTag = view.findViewById(R.id.civ_pic_with_tag);
        playButton = (CircleImageView) view.findViewById(R.id.civ_playButton);
        tag = view.findViewById(R.id.tv_tag);
        tagVideo = view.findViewById(R.id.tv_tag_video);
        liveTime = view.findViewById(R.id.rtv_LiveTime);
        //调整左标签显示位置
        if (resources.getInteger(R.integer.news_list_leftTag_location) != 0 && tagVideo != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tagVideo.getLayoutParams();
            params.gravity = Gravity.BOTTOM;
            tagVideo.setLayoutParams(params);
        }
        if (tagVideo != null) {
            // Read after the gravity change above, so the saved margin matches the final layout.
            tagVideoBottomMargin = ((FrameLayout.LayoutParams) tagVideo.getLayoutParams()).bottomMargin;
        }
        topicLine = view.findViewById(R.id.viewTopicLine);
        imgBottomTag = view.findViewById(R.id.rtv_imgBottomTag);
        // Reminder button for live previews. It is null-checked in the preview branch of bindData
        // because some layouts may not contain it.
        liveAttention = view.findViewById(R.id.tv_liveAttention);
    }

    public void initExtra(int viewType) {
    }

    /**
     * 根据{@code liveStatus}值转化为列表中左标签和图标
     *
     * @param liveStatus 直播状态
     */
    public static Pair<String, Drawable> liveStatusLabel(int liveStatus, Context context) {
        Pair<String, Drawable> pair;
        switch (liveStatus) {
            case 0:
                pair = new Pair<>("直播回顾", context.getResources().getDrawable(R.drawable.newslistpage_list_cell_icon_replay));
                break;
            case 1:
                pair = new Pair<>("正在直播", context.getResources().getDrawable(R.drawable.newslistpage_list_cell_icon_live));//正在直播
                break;
            case 2:
                pair = new Pair<>("直播预告", context.getResources().getDrawable(R.drawable.newslistpage_list_cell_icon_preview));//直播预告
                break;
            case 3:
                pair = new Pair<>("直播结束", context.getResources().getDrawable(R.drawable.newslistpage_list_cell_icon_done));//直播结束
                break;
            // Any other status gives (null, null), so the caller sets a null label and no left
            // drawable.
            default:
                pair = new Pair<>(null, null);
        }
        // setCompoundDrawables draws a drawable only within its bounds. Without these bounds the
        // icon would have zero size.
        if (pair.second != null) {
            pair.second.setBounds(0, 0, pair.second.getIntrinsicWidth(), pair.second.getIntrinsicHeight());
        }
        return pair;
    }

    /**
     * 是否是Live模式下的视频类型
     */
    private boolean isLiveVideo(NewsBean newsBean) {
        return newsBean.list_type == 107;
    }

    /**
     * 更新视频的播放iconView 或 直播的iconView
     */
    private void updateVideoIcon(ImageView playButton, NewsBean data) {
        // Layouts without a play button skip this step.
        if (playButton == null) return;
        if (data.list_type == 108) {
            NewsCommonUtils.setVisibility(playButton, View.VISIBLE);
            playButton.setImageResource(R.mipmap.app_list_icon_video);//视频icon
        } else if (data.list_type == 107 && isShowLiveButton) {
            NewsCommonUtils.setVisibility(playButton, View.VISIBLE);
            playButton.setImageResource(R.mipmap.app_list_icon_live);//直播icon
        } else {
            NewsCommonUtils.setVisibility(playButton, View.GONE);
        }
    }

    public void onLiveAttentionClick(NewsBean bean, final View view) {
        // Only a reminder not yet set ("2" means set) sends a request, so tapping "已设置提醒" does
        // nothing.
        if (!TextUtils.equals("2", bean.live_reminder_set)) {
            boolean enabled = NotificationManagerCompat.from(view.getContext()).areNotificationsEnabled();
            // With notifications off, a reminder would never reach the user. The dialog offers the
            // app's system settings page and returns without any request.
            if (!enabled) {
                XSBDialog dialog = XSBDialog.createDialog(view.getContext(), "开启推送收提醒，精彩直播不错过", "", "取消", "去开启");
                dialog.setOnDialogClickListener(new XSBDialog.OnDialogClickListener() {

                    @Override
                    public void onClick(XSBDialog dialog, boolean isSubmit) {
                        dialog.dismiss();
                        if (isSubmit) {
                            // 跳转到应用详情设置页面
                            Intent intent = new Intent();
                            // The view's context need not be an Activity, and NEW_TASK lets
                            // startActivity work from a non-Activity context.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", view.getContext().getPackageName(), null));
                            view.getContext().startActivity(intent);
                        }
                    }
                });
                dialog.show();
                return;
            }

            // The success handler gets no bean of its own. It reads the bean from this view under
            // the same tag id, so this must happen before the request.
            view.setTag(R.id.newsLiveAttentionBean, bean);
            // Sends reminder value 1 for bean.id_2 with request code 0. The view is passed so the
            // result handlers receive it as their View argument.
            CreateTaskFactory.createTask(this, view, CreateTaskFactory.createService(NewsCommonApi.class).setLiveReminder(new NewsLiveReminderSetRequest(bean.id_2, 1)), 0);
        }
    }

    @MvpNetResult(isSuccess = false)
    public void onNewsLiveAttentionFail(String msg, int requestCode, View tag) {
        // Shows the failure message as is; the bean and the button are left unchanged.
        ToastUtils.showToast(tag.getContext(), msg);
    }

    @MvpNetResult(isSuccess = true)
    public void onNewsLiveAttentionSuccess(BaseResponse response, View tag) {
        // The instanceof check also covers a null tag, so a view without a stored bean is ignored.
        if (tag != null && tag.getTag(R.id.newsLiveAttentionBean) instanceof NewsBean) {
            NewsBean bean = (NewsBean) tag.getTag(R.id.newsLiveAttentionBean);
            // Toggles state. For example, "1" gives isCancel false, a success toast, the value
            // becomes "2", and the button reads "已设置提醒" in the attention colour; "2" goes the
            // other way to "1".
            boolean isCancel = TextUtils.equals(bean.live_reminder_set, "2");
            ToastUtils.showToast(tag.getContext(), isCancel ? "已取消提醒设置" : "开播提醒设置成功");
            bean.live_reminder_set = isCancel ? "1" : "2";
            //更新UI
            ((RoundTextView) tag).setText(isCancel ? "开播提醒" : "已设置提醒");
            ((RoundTextView) tag).setRoundBg(isCancel ? tag.getResources().getColor(R.color.color_normal_theme) : tag.getResources().getColor(R.color.news_list_live_has_attentionTextColor));
        }
    }

    @Override
    public void bindData(int position, NewsBean data) {
        // setData fills the inherited text fields first; the picture and label work in bindPics
        // comes after it.
        setData(data);
        bindPics(data, 0);
        // Status 2 is the live preview, the same status that liveStatusLabel labels "直播预告".
        if (data.live_status == 2/*预告显示内容*/) {
            if (liveTime != null) {
                NewsCommonUtils.setVisibility(liveTime, View.VISIBLE);
                liveTime.setText(data.live_notice);
                //加一个相对距离
                if (tagVideo != null) {
                    ((FrameLayout.LayoutParams) tagVideo.getLayoutParams()).bottomMargin = DensityUtil.dip2px(itemView.getContext(), 40f);
                    // Setting the same params object again makes the view apply the margin that
                    // was changed in place.
                    tagVideo.setLayoutParams(tagVideo.getLayoutParams());
                }
            }
            if (liveAttention != null) {
                // An empty reminder value means the item offers no reminder, so the button is
                // hidden.
                if (!TextUtils.isEmpty(data.live_reminder_set)) {
                    NewsCommonUtils.setVisibility(liveAttention, View.VISIBLE);
                    liveAttention.setText(TextUtils.equals("2", data.live_reminder_set) ? "已设置提醒" : "开播提醒");
                    liveAttention.setRoundBg(TextUtils.equals("2", data.live_reminder_set) ?
                            liveAttention.getResources().getColor(R.color.news_list_live_has_attentionTextColor) : liveAttention.getResources().getColor(R.color.color_normal_theme));
                    // A new listener is set on each bind so that it uses this bind's data and not
                    // that of a recycled item.
                    liveAttention.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NewsSinglePicViewHolder.this.onLiveAttentionClick(data, v);
                        }
                    });
                } else {
                    NewsCommonUtils.setVisibility(liveAttention, View.GONE);
                }
            }
        } else {
            NewsCommonUtils.setVisibility(liveAttention, View.GONE);
            if (tagVideo != null) {
                ((FrameLayout.LayoutParams) tagVideo.getLayoutParams()).bottomMargin = tagVideoBottomMargin;
                tagVideo.setLayoutParams(tagVideo.getLayoutParams());
            }
            // INVISIBLE rather than GONE keeps the space of the time text in the layout.
            NewsCommonUtils.setVisibility(liveTime, View.INVISIBLE/*需要占位*/);
        }
        if (imgBottomTag != null) {
            // imgBottomTag shows the same list_tag text as tag in bindPics and is hidden when that
            // text is empty.
            if (TextUtils.isEmpty(data.list_tag)) {
                NewsCommonUtils.setVisibility(imgBottomTag, View.GONE);
            } else {
                NewsCommonUtils.setVisibility(imgBottomTag, View.VISIBLE).setText(data.list_tag);
            }
        }
    }

    /**
     * Shows list_pics[index] in picWithTag, or "" when the list is empty or index is past its end.
     * For example, one picture with index 1 gives "".
     */
    public void bindPics(NewsBean data, int index) {
        displayImg(data, picWithTag, NewsCommonUtils.isListEmpty(data.list_pics) || index >= data.list_pics.size() ? "" : data.list_pics.get(index));
        updateVideoIcon(playButton, data);
        // 标签
        if (tag != null) {
            if (TextUtils.isEmpty(data.list_tag)) {
                NewsCommonUtils.setVisibility(tag, View.GONE);
            } else {
                NewsCommonUtils.setVisibility(tag, View.VISIBLE).setText(data.list_tag);
            }
        }
        // tagVideo is shown only for list_type 107, the live type tested by isLiveVideo.
        NewsCommonUtils.setVisibility(tagVideo, isLiveVideo(data) ? View.VISIBLE : View.GONE);
        if (tagVideo != null && isLiveVideo(data)) {
            // liveStatusLabel runs once for the text and again for the drawable. Each call builds
            // a new pair with its own bounds set.
            tagVideo.setText(liveStatusLabel(data.live_status, itemView.getContext()).first);
            tagVideo.setCompoundDrawables(liveStatusLabel(data.live_status, itemView.getContext()).second, null, null, null);
        }
    }

    @Override
    public boolean isShowLl_zanGone(NewsBean data) {
        // && binds tighter than ?:. The result is true when forceNoShowDiFangHao is false and
        // isDiFangHao(data) holds; otherwise it is false only for the singleTopicPic view type and
        // true for all other types.
        return !forceNoShowDiFangHao && NewsCommonUtils.isDiFangHao(data) ? true : getItemViewType() == NewsBeanListAdapter.singleTopicPic ? false : true;
    }
}
