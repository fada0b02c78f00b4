/*
 * Builds and runs the news share sheet. buildShareDialogFull checks which platform clients the
 * device supports and fills the top row with them. It puts copy link and any caller items in the
 * bottom row, then wires tap handlers that share a link, a card image or a mini-program message
 * through UMengToolsInit or the Umeng ShareAction. Top-row shares are wrapped by
 * createShareListener, which forwards callbacks to the caller's OnShareListener and
 * UMengShareSimpleListener, shows toasts, and on start sends the share event and runs
 * handleShareCompletion for the task request and analytics. The builder writes into the caller's
 * ShareBean (type, imgUrl, and link on each tap), and when shareTo is non-zero it clicks the
 * matching item itself instead of showing the sheet. The remaining helpers map platforms to
 * labels, ids and statistics keys, pin desktop shortcuts, and build the report click listener.
 */
package com.pribevan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.Fragment;

import cn.torvavel.news.analytics.Analytics;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.pribevan.dialog.ShareDialog;
import com.pribevan.mvp.BaseTaskRequest;
import com.pribevan.mvp.utils.ClickTracker;
import com.pribevan.mvp.utils.FileOpenUtilsKt;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.utils.UMengToolsInit;
import com.pribevan.mvp.widget.TitleView;
import com.pribevan.umeng_tools.UMengTools;
import com.pribevan.umeng_tools.common.PlatformType;
import com.pribevan.umeng_tools.share.builder.UMengShareBuilder;
import com.pribevan.umeng_tools.share.listener.UMengShareSimpleListener;
import com.pribevan.view.dialog.XSBBottomDialog;
import com.pribevan.view.dialog.XSBBottomGridDialog;
import com.pribevan.view.dialog.XSBDialog;
import com.pribevan.web.IWebView;
import com.pribevan.web.bean.EventEnum;
import com.pribevan.web.bean.Zjrb_Save_cp_subscribe_event;
import com.pribevan.web.bean.Zjrb_cp_subscribe_event;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.activity.NewsLocalNumberDetailActivity;
import com.pribevan.xsb_news.bean.NewsDetailBean;
import com.pribevan.xsb_news.presenter.NewsDetailPresenter;
import com.pribevan.xsb_news_common.NewsListTypeConstant;
import com.pribevan.xsb_statistics.SWUtil;
import com.selrovel.core.common.glide.GlideApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 分享工具类
 */
public class ShareUtils {
    /**
     * 分享登录，请求码
     */
    public static final int LOGIN_REQUEST_CODE = 892192;

    /**
     * Codes read by getShareTypeName, where 0, 1, 2 and 5 are matched as bare numbers. They are
     * not the ShareBean.shareTo codes of buildShareDialogFull, where 3 selects the DINGDING item
     * and 6 the Qzone item.
     */
    public static final int SHARE_TYPE_QZONE = 3;
    public static final int SHARE_TYPE_DINGDING = 4;

    OnClickListener clickListener;

    /**
     * Callback base with empty default bodies, so callers override only the events they need.
     * createShareListener forwards start, cancel, result and error to it. onSuccess is called from
     * notifyShareSuccess only when the share call itself returned true.
     */
    public static abstract class OnShareListener {
        /**
         * position is the grid index of the tapped item, or the topItems index of the item clicked
         * automatically for a non-zero shareTo.
         */
        public void onSuccess(PlatformType platformType, int position) {
        }

        public void onCancel(PlatformType platformType) {
        }

        public void onResult(PlatformType platformType) {
        }

        public void onError(PlatformType platformType, String msg) {
        }

        /**
         * createShareListener calls this only when platformType is non-null, unlike the other
         * forwarded callbacks.
         */
        public void onStart(PlatformType platformType) {
        }
    }

    /**
     * Used in two roles by buildShareDialogFull. realListener receives -1 before any tap is
     * handled. dismissListener receives a bottom-row action code: 0 report title, 1 blacklist
     * icon, 2 add-desktop icon, 3 copy link.
     */
    public interface OnClickListener {
        void onClick(int position);
    }

    /**
     * 创建分享弹窗
     */
    public static ShareDialog buildShareDialog(Activity context, UMengToolsInit.ShareBean shareBean, NewsDetailBean newsDetailBean) {
        // Passes no extra callbacks or items. The result is null when shareBean or its link is
        // null, or when a non-zero shareTo targets an unsupported client.
        return buildShareDialogWithListener(context, shareBean, newsDetailBean, null);
    }

    /**
     * 创建分享弹窗
     */
    public static ShareDialog buildShareDialogWithListener(Activity context, UMengToolsInit.ShareBean shareBean, NewsDetailBean newsDetailBean, OnShareListener onShareListener) {
        // Adds only an OnShareListener; there is no UMeng listener, dismiss listener or extra
        // item.
        return buildShareDialogWithItems(context, shareBean, newsDetailBean, null, onShareListener, null);
    }

    /**
     * Forwards with a null realListener, so no -1 click is announced before item handling.
     * addItems land in the bottom row after copy link, and null entries are dropped.
     */
    public static ShareDialog buildShareDialogWithItems(Activity context
            , UMengToolsInit.ShareBean shareBean
            , NewsDetailBean newsDetailBean
            , UMengShareSimpleListener listener
            , OnShareListener onShareListener
            , OnClickListener dismissListener
            , XSBBottomGridDialog.GridItem... addItems) {
        return buildShareDialogFull(context, shareBean, newsDetailBean, listener, onShareListener,
                dismissListener, null, addItems);
    }

    /**
     * Returns the Chinese platform label for a share code, and the empty string for any code
     * outside 0–5. Example: SHARE_TYPE_DINGDING (4) gives the DINGDING label.
     */
    public static String getShareTypeName(int shareType) {
        String toPlatFormName = "";
        switch (shareType) {
            case 0:
                toPlatFormName = "微信";
                break;
            case 1:
                toPlatFormName = "朋友圈";
                break;
            case 2:
                toPlatFormName = "QQ";
                break;
            case SHARE_TYPE_QZONE:
                toPlatFormName = "QQ空间";
                break;
            case SHARE_TYPE_DINGDING:
                toPlatFormName = "钉钉";
                break;
            case 5:
                toPlatFormName = "微博";
                break;
        }
        return toPlatFormName;
    }

    /**
     * Builds, but does not show, the notice shown after a shortcut request. Auto-dismiss is turned
     * off, so the click handler controls closing: confirm first opens the help page, and both
     * buttons then dismiss.
     */
    public static AppCompatDialog createAddShortcutDialog(Context context) {
        XSBDialog xsbDialog = new AddShortCutDialog(context);
        xsbDialog.setCustomLayout(R.layout.news_dialog_addshortcut_layout);
        xsbDialog.setCancelText("返回");
        xsbDialog.setConfirmText("了解详情");
        xsbDialog.setContentText("若添加失败，请前往系统设置，为" + context.getString(R.string.app_name) + "打开\"创建桌面快捷方式\"的权限");
        xsbDialog.setTitleText("已尝试添加到桌面");
        xsbDialog.setOnDialogClickListener(new XSBDialog.OnDialogClickListener() {
            @Override
            public void onClick(XSBDialog clickedDialog, boolean isPositive) {
                if (isPositive) {
                    // The help URL is derived from the base URL. If the base contains the
                    // net_url_path string, every occurrence is replaced by the help route;
                    // otherwise the route is appended. Example: base A+P+B becomes A+R+B, while a
                    // base without P becomes base+R.
                    final String baseUrl = XSBCoreApplication.getInstance().getBaseUrl();
                    final String netUrlPath = context.getString(R.string.net_url_path);
                    final String helpUrl = context.getString(R.string.news_add_shortCut_dialog_route);
                    JumpUtils.activityJump(context, baseUrl.contains(netUrlPath)
                            ? baseUrl.replace(netUrlPath, helpUrl) : baseUrl + helpUrl);
                }
                clickedDialog.dismiss();
            }
        }).setAutoDismiss(false);

        return xsbDialog;
    }

    /**
     * Each callback first reaches onShareListener when it is set, then shows a toast on error or
     * result, then reaches the caller's listener. The caller's listener never hears onStart or
     * onCancel. onStart sends the share event and runs handleShareCompletion with the platform
     * label, so the task and analytics are recorded when a share starts, not when it returns.
     */
    @NonNull
    public static UMengShareSimpleListener createShareListener(
            OnShareListener onShareListener, Activity context, UMengShareSimpleListener listener, NewsDetailBean newsDetailBean) {
        final UMengShareSimpleListener resultListener = new UMengShareSimpleListener() {

            @Override
            public void onCancel(PlatformType platformType) {
                if (onShareListener != null) {
                    onShareListener.onCancel(platformType);
                }
            }

            @Override
            public void onStart(PlatformType platformType) {
                if (onShareListener != null && platformType != null) {
                    onShareListener.onStart(platformType);
                }
                // For a null platform the stat key is empty and the label passed on is the
                // copy-link label.
                sendShareEvent(context, getPlatformStatKey(platformType));
                handleShareCompletion(newsDetailBean, context, getPlatformDisplayName(platformType));
            }

            @Override
            public void onError(PlatformType platformType, String msg) {
                if (onShareListener != null) {
                    onShareListener.onError(platformType, msg);
                }
                ToastUtils.show(context, "分享失败");
                if (listener != null) {
                    listener.onError(platformType, msg);
                }
            }

            @Override
            public void onResult(PlatformType platformType) {
                if (onShareListener != null) {
                    onShareListener.onResult(platformType);
                }
                ToastUtils.show(context, "分享成功");
                if (listener != null) {
                    listener.onResult(platformType);
                }
            }
        };
        return resultListener;
    }

    /**
     * Reads three application tags. The switch tag must be a non-zero Integer, otherwise null is
     * returned. Missing icon or name tags become empty strings. The item is created with type 1,
     * which the top-row handler treats as the forum post entry.
     */
    @Nullable
    public static XSBBottomGridDialog.GridItem getStarForumGridItem() {
        Object tag = XSBCoreApplication.getInstance().getTag(R.id.news_share_to_star_forum_switch, false);
        if (tag instanceof Integer) {
            if ((Integer) tag != 0) {
                Object tagIcon = XSBCoreApplication.getInstance().getTag(R.id.news_share_to_star_forum_icon, false);
                Object tagName = XSBCoreApplication.getInstance().getTag(R.id.news_share_to_star_forum_name, false);
                if (tagIcon == null) tagIcon = "";
                if (tagName == null) tagName = "";
                return XSBBottomGridDialog.createUrlItem(tagIcon.toString(), tagName.toString(), 1);
            }
        }
        return null;
    }

    /**
     * A null platform gives the copy-link label; any enum value not listed falls through to the
     * empty string.
     */
    public static String getPlatformDisplayName(PlatformType platformType) {
        if (platformType == null) {
            return "复制链接";
        }

        switch (platformType) {
            case SINA:
                return "微博";
            case QQ:
                return "QQ";
            case QZONE:
                return "QQ空间";
            case WEIXIN:
                return "微信";
            case DINGDING:
                return "钉钉";
            case WEIXIN_CIRCLE:
                return "朋友圈";
        }
        return "";
    }

    /**
     * Identifies the tapped platform by the grid item's icon resource, so the items created in
     * buildShareDialogFull must keep exactly these icons. Any other icon, such as copy link or a
     * caller item, gives null.
     */
    @Nullable
    public static PlatformType getPlatformByIcon(int resId) {
        PlatformType platformType = null;
        if (resId == R.mipmap.app_share_icon_dingding_dialog) {
            platformType = PlatformType.DINGDING;
        } else if (resId == R.mipmap.app_share_icon_wechat_dialog) {
            platformType = PlatformType.WEIXIN;
        } else if (resId == R.mipmap.app_share_icon_moments_dialog) {
            platformType = PlatformType.WEIXIN_CIRCLE;
        } else if (resId == R.mipmap.app_share_icon_weibo_dialog) {
            platformType = PlatformType.SINA;
        } else if (resId == R.mipmap.app_share_icon_qzone_dialog) {
            platformType = PlatformType.QZONE;
        } else if (resId == R.mipmap.app_share_icon_qq_dialog) {
            platformType = PlatformType.QQ;
        }
        return platformType;
    }

    /**
     * Key passed to sendShareEvent. Null or unlisted platforms give the empty string.
     */
    static String getPlatformStatKey(@Nullable PlatformType platformType) {
        if (platformType == null) return "";
        switch (platformType) {
            case SINA:
                return "WeiBo";
            case QQ:
                return "ShareQQ";
            case QZONE:
                return "QQZone";
            case WEIXIN:
                return "AppMessage";
            case DINGDING:
                return "DingDing";
            case WEIXIN_CIRCLE:
                return "Timeline";
        }
        return "";
    }

    /**
     * Acts only when the share call reported success: the listener gets onSuccess with the item
     * position, then the sheet is dismissed. On failure the sheet stays open and nothing is
     * notified.
     */
    public static void notifyShareSuccess(XSBBottomDialog xsbBottomGridDialog, boolean isSuccess, OnShareListener onShareListener, PlatformType platformType, int position1, Activity context, NewsDetailBean newsDetailBean) {
        if (isSuccess) {
            if (onShareListener != null) {
                onShareListener.onSuccess(platformType, position1);
            }
            xsbBottomGridDialog.dismiss();
        }
    }

    /**
     * 分享到指定平台
     */
    public static void shareToPlatform(XSBBottomDialog xsbBottomGridDialog, int position, NewsDetailBean newsDetailBean
            , UMengShareSimpleListener listener, OnShareListener onShareListener
            , PlatformType platformType, Activity context, UMengToolsInit.ShareBean shareBean) {
        // The boolean from sharePlatformType decides whether onSuccess fires and the sheet closes.
        boolean isSuccess = UMengToolsInit.sharePlatformType(
                context, platformType, shareBean
                , createShareListener(onShareListener, context, listener, newsDetailBean));
        notifyShareSuccess(xsbBottomGridDialog, isSuccess, onShareListener, platformType, position, context, newsDetailBean);
    }

    /**
     * Only activities implementing IWebView are handled; any other context returns without doing
     * anything. If the page saved a subscription containing a sub_share event, the stored event's
     * key is passed to subscribe_event together with shareTo. A broadcast with the SHARE action
     * and a shareTo extra is sent whether or not that matched.
     */
    public static void sendShareEvent(Activity context, String shareTo) {
        if (context instanceof IWebView) {
            IWebView iWebView = (IWebView) context;
            Zjrb_Save_cp_subscribe_event save_cp_subscribe_event = iWebView.getSubscribeEvent();
            Zjrb_cp_subscribe_event event = new Zjrb_cp_subscribe_event("sub_share");
            if (save_cp_subscribe_event != null) {
                int eventIndex;
                // contains and indexOf use the event class's equals to match the freshly built
                // sub_share event against the stored one.
                if (save_cp_subscribe_event.events != null && save_cp_subscribe_event.events.contains(event)) {
                    eventIndex = save_cp_subscribe_event.events.indexOf(event);
                    iWebView.subscribe_event(save_cp_subscribe_event.events.get(eventIndex).key, "shareTo", shareTo, save_cp_subscribe_event._cp_event);
                }
            }
            // 发送订阅广播事件
            Intent intent = new Intent();
            intent.setAction(EventEnum.SHARE.getEvent());
            Bundle bundle = new Bundle();
            bundle.putString("shareTo", shareTo);
            intent.putExtras(bundle);
            context.sendBroadcast(intent);
        }
    }


    /**
     * Sends a task request with the configured share member type and the news id_2. Both
     * member_type and memberType get the same value.
     */
    public static void doShareTask(NewsDetailBean newsDetailBean, Activity context, String toPlatformName) {
        if (newsDetailBean != null) {
            BaseTaskRequest request = new BaseTaskRequest();
            request.member_type = request.memberType = context.getResources().getInteger(R.integer.xsb_mvp_task_share_name);
            request.target_id = newsDetailBean.id_2;
            UMengToolsInit.doTask(context, request);
        }
    }

    /**
     * Runs the share task, then the success analytics for the item. With a null bean neither
     * happens.
     */
    public static void handleShareCompletion(NewsDetailBean newsDetailBean, Activity context, String toPlatformName) {
        if (newsDetailBean != null) {
            ShareUtils.doShareTask(newsDetailBean, context, toPlatformName);
        }
        if (newsDetailBean != null) {
            ShareUtils.recordShareSuccess(newsDetailBean, toPlatformName, context);
        }
    }

    /**
     * Page name used in analytics: 1 maps to the topic page label, 0 and 2 to the news detail
     * label, and anything else to the empty string.
     */
    public static String getPageTypeName(int pageType) {
        String typeName;
        switch (pageType) {
            case 1:
                typeName = "专题页";
                break;
            case 0:
            case 2:
                typeName = "新闻详情页";
                break;
            default:
                typeName = "";
                break;
        }
        return typeName;
    }

    /**
     * Returns early on a null bean. Otherwise it reports the platform id, sends the A0022 event
     * named after the platform, fires the presenter event with code 4, and last marks the bean as
     * shared.
     */
    public static void recordShareSuccess(NewsDetailBean newsDetailBean, String toPlatformName, Context context) {
        if (newsDetailBean == null) return;
        final String pageName = getPageTypeName(newsDetailBean.pageType);
        reportSharePlatform(newsDetailBean, toPlatformName);
        Analytics.create(context, "A0022", pageName, false)
                .name("分享到" + toPlatformName + "成功")
                .action(toPlatformName)
                .objectID(newsDetailBean.mlf_id)
                .selfObjectID(newsDetailBean.id_2)
                .classID(newsDetailBean.channel_id)
                .classShortName(newsDetailBean.channel_name)
                .objectShortName(newsDetailBean.list_title)
                .ilurl(newsDetailBean.url)
                .objectType("C01")
                .build()
                .send();
        NewsDetailPresenter.onSHWAnalyticsEvent(newsDetailBean, 4, null);
        //记录分享成功
        newsDetailBean.shareSuccess();
    }

    /**
     * Turns the platform name into the numeric share_platform value of the news_share event. Null
     * gives 7, a name equal to a PlatformType's getName() gives 1–6, and anything else gives 8.
     * The copy-link path passes null and is reported as 7. id_2 is read without a null check, so
     * the bean must be non-null.
     */
    public static void reportSharePlatform(NewsDetailBean newsDetailBean, String toPlatformName) {
        int shareToId;
        if (toPlatformName == null) {
            shareToId = 7;
        } else if (toPlatformName.equals(PlatformType.WEIXIN.getName())) {
            shareToId = 1;
        } else if (toPlatformName.equals(PlatformType.WEIXIN_CIRCLE.getName())) {
            shareToId = 2;
        } else if (toPlatformName.equals(PlatformType.QQ.getName())) {
            shareToId = 3;
        } else if (toPlatformName.equals(PlatformType.QZONE.getName())) {
            shareToId = 4;
        } else if (toPlatformName.equals(PlatformType.SINA.getName())) {
            shareToId = 5;
        } else if (toPlatformName.equals(PlatformType.DINGDING.getName())) {
            shareToId = 6;
        } else {
            shareToId = 8;
        }
        SWUtil.addAndUploadEvents(SWUtil.createFourPowerEvent("news_share")
                .put("news_id", newsDetailBean.id_2)
                .put("share_platform", String.valueOf(shareToId))
        );
    }

    /**
     * The returned listener acts only on code 0, the code buildShareDialogFull sends for the
     * report item. The target type is lowered by 2 before it is passed on, so 3 becomes 1. obj
     * must be an Activity or a Fragment; anything else does nothing.
     */
    public static OnClickListener createReportClickListener(Object obj, String targetId, int targetType) {
        return position -> {
            if (position == 0) {
                Bundle bundle = new Bundle();
                bundle.putString("id", targetId);
                bundle.putInt("target_type", targetType - 2);
                if (obj instanceof Activity) {
                    JumpUtils.activityJump(((Activity) obj), R.string.news_ReportNewsOrCommentActivity, bundle);
                } else if (obj instanceof Fragment) {
                    JumpUtils.activityJump(((Fragment) obj), R.string.news_ReportNewsOrCommentActivity, bundle);
                }

            }
        };
    }

    /**
     * Ignores a null view and any non-positive resource id such as 0.
     */
    public static void setTitleRightDrawable(TitleView mTitleView, int resId) {
        if (mTitleView != null && resId > 0)
            mTitleView.setRightTextDrawableLeft(resId);
    }

    /**
     * Builds a UMMin message from shareBean's link, title and message, with bmp as the thumbnail.
     * It always sends to SHARE_MEDIA.WEIXIN, whatever platformType is; platformType is only what
     * the wrapped listener reports. Callbacks go through createShareListener, so onStart still
     * sends the share event and runs the completion work.
     */
    public static void shareMiniProgram(Activity context, Bitmap bmp
            , NewsDetailBean newsDetailBean
            , UMengToolsInit.ShareBean shareBean
            , OnShareListener onShareListener, UMengShareSimpleListener listener, PlatformType platformType) {
        UMImage thumb = new UMImage(context, bmp);
        UMMin umMin = new UMMin(shareBean.link);
        umMin.setThumb(thumb);
        //小程序消息封面图片
        umMin.setTitle(shareBean.title);
        //小程序消息title
        umMin.setDescription(shareBean.message);
        //小程序消息描述
        umMin.setPath(newsDetailBean.list_type == 104 ? "/pages/subject?id=" + newsDetailBean.id_2 : "/pages/detail?id=" + newsDetailBean.id_2);
        //小程序页面路径/pages/detail?id=${id}
        String miniProgramAppId = context.getResources().getString(R.string.news_openMiniProgramAppId);
        LogUtils.log("----------news_openMiniProgramAppId---->" + miniProgramAppId);
        // The mini-program id comes from a string resource. The page path set above picks the
        // subject page when list_type is 104 and the detail page otherwise, both keyed by id_2.
        umMin.setUserName(miniProgramAppId);
        //分享所支持小程序appId
        UMengShareSimpleListener resultListener = createShareListener(onShareListener, context, listener, newsDetailBean);
        // Initialises the UMeng tools on demand when UMConfigure reports they are not set up,
        // before ShareAction is used.
        if (!UMConfigure.getInitStatus()) {
            UMengShareBuilder.initUMengTools(XSBCoreApplication.getInstance(), false, true);
        }
        // Each SHARE_MEDIA callback is mapped back to the caller's platformType, so the wrapped
        // listener sees the platform the user tapped.
        new ShareAction(context)
                .withMedia(umMin)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(new UMShareListener() {

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        resultListener.onResult(platformType);
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        resultListener.onError(platformType, throwable.getMessage());

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        resultListener.onCancel(platformType);
                    }

                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        resultListener.onStart(platformType);
                    }
                }).share();
    }

    /**
     * Broadcast action used for launcher shortcuts below Android O.
     */
    public static final String ACTION_INSTALL_SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";

    /**
     * From Android O it asks ShortcutManager to pin a shortcut whose id is the package name plus
     * shortName, so the same name reuses the same id; the icon is wrapped as an adaptive bitmap.
     * Earlier versions send the install broadcast with duplicates allowed. Neither branch reports
     * whether the shortcut was created.
     */
    public static void addDesktopShortcut(Context context, String shortName, Bitmap icon
            , Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ShortcutManager shortcutManager = (ShortcutManager) context.getSystemService(Context.SHORTCUT_SERVICE);
            ShortcutInfo pinShortcutInfo =
                    new ShortcutInfo.Builder(context, context.getPackageName() + shortName)
                            .setIcon(Icon.createWithAdaptiveBitmap(icon))
                            .setShortLabel(shortName)
                            .setIntent(intent)
                            .build();
            shortcutManager.requestPinShortcut(pinShortcutInfo, null);
        } else {//创建快捷方式
            Intent shortcutIntent = new Intent(ACTION_INSTALL_SHORTCUT);
            //是否允许重复创建
            shortcutIntent.putExtra("duplicate", true);
            //快捷方式名称
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortName);
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, icon);
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
            context.sendBroadcast(shortcutIntent);
        }
    }

    /**
     * Explicit VIEW intent for NewsLocalNumberDetailActivity with no extras.
     */
    public static Intent createLocalNumberIntent(Context context) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setClass(context, NewsLocalNumberDetailActivity.class);
        return intent;
    }

    /** Builds the share dialog (a tap on an item tells realListener first) and shows it; null without a link. */
    public static ShareDialog showShareDialog(Activity context, UMengToolsInit.ShareBean shareBean, NewsDetailBean newsDetailBean
            , UMengShareSimpleListener listener, OnShareListener onShareListener, OnClickListener realListener
            , XSBBottomGridDialog.GridItem... addItems) {
        // shareTo is read only when a dialog came back, which implies shareBean was non-null.
        ShareDialog dialog = buildShareDialogFull(context, shareBean, newsDetailBean, listener, onShareListener, null, realListener, addItems);
        if (dialog != null && shareBean.shareTo == 0) dialog.show();
        return dialog;
    }

    /**
     * Prepares shareBean, fills the top row from the supported clients and the bottom row from
     * copy link plus addItems, and wires both click handlers. It then shows the sheet when shareTo
     * is 0, or clicks the requested platform item itself. It returns null when shareBean or its
     * link is null, or when shareTo targets a client that is not supported (a toast says so).
     */
    public static ShareDialog buildShareDialogFull(Activity context
            , UMengToolsInit.ShareBean shareBean
            , NewsDetailBean newsDetailBean
            , UMengShareSimpleListener listener
            , OnShareListener onShareListener
            , OnClickListener dismissListener
            , OnClickListener realListener
            , XSBBottomGridDialog.GridItem... addItems) {
        if (shareBean == null || shareBean.link == null) return null;
        // Special doc types force type 1 unless the caller already chose 2. The type is handed to
        // dialog.setType near the end.
        if (newsDetailBean != null && NewsListTypeConstant.isSpecialListType(newsDetailBean.doc_type) && shareBean.type != 2) {
            shareBean.type = 1;
        }
        //新闻详情的非base64图片追加图片处理参数
        String imgProcess = XSBCoreApplication.getInstance().getString(R.string.news_share_img_x_oss_process);
        // The OSS processing parameter is appended only for news shares with a non-empty,
        // non-base64 image URL that does not already carry one, and only when the resource string
        // is non-empty.
        if (newsDetailBean != null
                && !TextUtils.isEmpty(shareBean.imgUrl)
                && FileOpenUtilsKt.getBase64ImageTye(shareBean.imgUrl) == 0
                && !TextUtils.isEmpty(imgProcess)
                && !shareBean.imgUrl.contains("x-oss-process=")) {
            String imageUrl = shareBean.imgUrl;
            // '#' is escaped to %23 so Uri.parse keeps it in the path instead of starting a
            // fragment, and it is turned back after the URL is built.
            if (imageUrl.contains("#")) {
                imageUrl = imageUrl.replaceAll("#", "%23");
            }
            // 通过 Uri.Builder 进行 URL 的构建和修改
            // The process string is added as it is, and the rest of the address keeps its own
            // encoding.
            Uri uri = Uri.parse(imageUrl);
            Uri.Builder builder = uri.buildUpon();
            String query = uri.getEncodedQuery();
            // The encoded query is kept so existing parameters survive. Example: query a=1 becomes
            // a=1&x-oss-process=P, and a URL with no query gets just x-oss-process=P.
            builder.encodedQuery((query == null ? "" : query + "&") + "x-oss-process=" + imgProcess);

            String url = builder.build().toString();
            if (url.contains("%23")) {
                url = url.replaceAll("%23", "#");
            }
            shareBean.imgUrl = url;
        }

        final List<XSBBottomGridDialog.GridItem> topItems = new ArrayList<>();

        XSBBottomGridDialog.GridItem wxItem = null, pyqItem = null, dtItem = null, qqItem = null, qzItem = null, wbItem = null;
        // WEIXIN support controls two items: chat goes first and moments comes after the optional
        // forum item. The top row order is therefore chat, forum, moments, QQ, Qzone, DINGDING,
        // SINA, each present only if supported.
        boolean isWxClient = UMengTools.isSupported(context, PlatformType.WEIXIN, null);
        if (isWxClient) {
            wxItem = XSBBottomGridDialog.createItem(R.mipmap.app_share_icon_wechat_dialog, "微信");
            topItems.add(wxItem);
        }

        //追加明星论坛
        if (newsDetailBean != null && !TextUtils.isEmpty(newsDetailBean.id_2)) {
            XSBBottomGridDialog.GridItem item = getStarForumGridItem();
            if (item != null) {
                topItems.add(item);
            }
        }


        // A missing client aborts only when shareTo targets it: 1 or 2 for WEIXIN, 4 or 6 for QQ,
        // 3 for DINGDING, 5 for SINA. For shareTo 0 the item is simply left out. These returns
        // come before the ShareDialog is created, so null means no sheet and no share.
        if (isWxClient) {
            pyqItem = XSBBottomGridDialog.createItem(R.mipmap.app_share_icon_moments_dialog, "朋友圈");
            topItems.add(pyqItem);
        } else if (shareBean.shareTo == 1 || shareBean.shareTo == 2) {
            ToastUtils.show(context, "未安装微信");
            return null;
        }

        if (UMengTools.isSupported(context, PlatformType.QQ, null)) {
            qqItem = XSBBottomGridDialog.createItem(R.mipmap.app_share_icon_qq_dialog, "QQ");
            topItems.add(qqItem);
            qzItem = XSBBottomGridDialog.createItem(R.mipmap.app_share_icon_qzone_dialog, "Qzone");
            topItems.add(qzItem);
        } else if (shareBean.shareTo == 4 || shareBean.shareTo == 6) {
            ToastUtils.show(context, "未安装QQ");
            return null;
        }

        if (UMengTools.isSupported(context, PlatformType.DINGDING, null)) {
            dtItem = XSBBottomGridDialog.createItem(R.mipmap.app_share_icon_dingding_dialog, "钉钉");
            topItems.add(dtItem);
        } else if (shareBean.shareTo == 3) {
            ToastUtils.show(context, "未安装钉钉");
            return null;
        }

        if (UMengTools.isSupported(context, PlatformType.SINA, null)) {
            wbItem = XSBBottomGridDialog.createItem(R.mipmap.app_share_icon_weibo_dialog, "微博");
            topItems.add(wbItem);
        } else if (shareBean.shareTo == 5) {
            ToastUtils.show(context, "暂不支持分享到微博");
            return null;
        }


        final List<XSBBottomGridDialog.GridItem> bottomItems = new ArrayList<>();

        // Copy link is always the first bottom item. Caller items follow in their given order.
        XSBBottomGridDialog.GridItem lkItem = XSBBottomGridDialog.createItem(R.mipmap.app_share_icon_link_dialog, "复制链接");//复制链接只有一个
        bottomItems.add(lkItem);
        if (addItems != null) {
            for (XSBBottomGridDialog.GridItem item : addItems) {
                if (item != null)
                    bottomItems.add(item);
            }
        }

        ShareDialog dialog = new ShareDialog(context);
        // Card sources are applied in turn, each only when non-empty: the bean's cardShareUrl,
        // then card_url_link, then the big card link.
        if (!TextUtils.isEmpty(shareBean.cardShareUrl)) {
            dialog.setCardImageUrl(shareBean.cardShareUrl, shareBean.title);
        }

        if (newsDetailBean != null && !TextUtils.isEmpty(newsDetailBean.card_url_link)) {
            dialog.showCard(newsDetailBean.card_url_link, newsDetailBean);
        }
        if (newsDetailBean != null && !TextUtils.isEmpty(newsDetailBean.getBig_card_url_link())) {
            dialog.showCardNew(newsDetailBean.getBig_card_url_link(), newsDetailBean);
        }
        //当前分享是为本地号文章
        if (newsDetailBean != null && newsDetailBean.channel_category_id == 3) {
            // When the resource flag is on, the parent and channel names are shown joined by a
            // middle dot, e.g. A·B.
            if (XSBCoreApplication.getInstance().getResources().getBoolean(R.bool.news_detail_local_number_share_summary)) {
                dialog.setShareLinkTypeFrom(newsDetailBean.parent_channel_name + "·" + newsDetailBean.channel_name);
            }
        }

        // A row is hidden when its list is empty. The bottom row always stays visible because it
        // always holds copy link.
        Utils.setVisibility(dialog.getTopRecyclerView(), Utils.size(topItems) > 0 ? View.VISIBLE : View.GONE);
        Utils.setVisibility(dialog.getBottomRecyclerView(), Utils.size(bottomItems) > 0 ? View.VISIBLE : View.GONE);
        dialog.setTopData(topItems);
        dialog.setBottomData(bottomItems);
        dialog.setRealOnClickListener(realListener);

        // Handles a top-row tap. It drops rapid repeats and null data, tells realListener -1, then
        // takes exactly one path in this order: forum post for type-1 items, image share in card
        // mode, mini-program for WEIXIN when the switch is on, and otherwise a plain link share.
        XSBBottomDialog.OnItemClickListener<XSBBottomGridDialog.GridItem> topListener
                = (v, data, position, xsbBottomGridDialog) -> {
            if (ClickTracker.isDoubleClick()) return;
            if (data == null) {
                return;
            }
            if (realListener != null) {
                realListener.onClick(-1);
            }
            // The forum path requires login; without it the login screen opens with
            // LOGIN_REQUEST_CODE and the sheet stays open. When logged in it sends the share event
            // and task, then calls onResult(null) for the success toast and listeners. onStart is
            // never called here, so the handleShareCompletion analytics are not sent. Finally it
            // opens the post screen and closes the sheet.
            if (data.type == 1 && newsDetailBean != null) {//发布到明星论坛
                if (XSBCoreApplication.getInstance().isLogin()) {
                    UMengShareSimpleListener resultListener = createShareListener(onShareListener, context, listener, newsDetailBean);
                    sendShareEvent(context, data.title);
                    doShareTask(newsDetailBean, context, data.title);
                    resultListener.onResult(null);
                    Bundle bundle = new Bundle();
                    String coverImgPngSnapshotUrl = newsDetailBean.getShareCoverUrl().second;
                    Object appLogo = XSBCoreApplication.getInstance().getTag(R.id.app_appLogo, false);
                    // The post screen gets cover, title and URL. When the share cover URL is empty
                    // the cover falls back to the app logo tag, then to the empty string.
                    bundle.putStringArray("FromNews_Key", new String[]{
                            (TextUtils.isEmpty(coverImgPngSnapshotUrl) ? (appLogo == null ? "" : appLogo.toString()) : coverImgPngSnapshotUrl),
                            newsDetailBean.doc_title, newsDetailBean.url});
                    JumpUtils.activityJump(context, R.string.are_router_post_link_forum, bundle);
                    xsbBottomGridDialog.dismiss();
                } else {
                    JumpUtils.activityJump(context, R.string.loginregister_login_path, LOGIN_REQUEST_CODE);
                }
                return;
            }
            // platformType is null for items whose icon is not a known platform icon.
            PlatformType platformType = getPlatformByIcon(data.iconRes);
            if (!TextUtils.isEmpty(shareBean.link)) {
                // The link is rebuilt through a parse on each tap and written back into shareBean,
                // so later shares use the rebuilt value.
                shareBean.link = Uri.parse(shareBean.link).buildUpon().build().toString();
            }
            // In card mode an image is shared instead of the link. A set card URL is first loaded
            // as a bitmap, then the share and onSuccess run in the Glide callback. Base64 data is
            // decoded from the segment after the first comma; other URLs load getCardImgUrl. With
            // no URL, the dialog's own bitmap is shared at once.
            if (dialog.isShareCard()) {
                final String uri = dialog.getSetCardImageUrl();
                if (!TextUtils.isEmpty(uri)) {
                    final SimpleTarget<Bitmap> bitmapSimpleTarget = new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                            boolean isSuccess = UMengToolsInit.shareImagePlatformType(context, platformType, resource, createShareListener(onShareListener, context, listener, newsDetailBean), null);
                            notifyShareSuccess(xsbBottomGridDialog, isSuccess, onShareListener, platformType, position, context, newsDetailBean);
                        }
                    };
                    if (FileOpenUtilsKt.getBase64ImageTye(uri) != 0) {//base64str图片
                        GlideApp.with(context)
                                .asBitmap()
                                .load(Base64.decode(uri.split(",")[1], Base64.NO_WRAP))
                                .into(bitmapSimpleTarget);
                    } else {
                        GlideApp.with(context)
                                .asBitmap()
                                .load(dialog.getCardImgUrl())
                                .into(bitmapSimpleTarget);
                    }
                } else {
                    boolean isSuccess = UMengToolsInit.shareImagePlatformType(context, platformType, dialog.getShareBitmap(), createShareListener(onShareListener, context, listener, newsDetailBean), null);
                    notifyShareSuccess(xsbBottomGridDialog, isSuccess, onShareListener, platformType, position, context, newsDetailBean);
                }
                return;
            }

            // 配置开启时以小程序形式分享到微信
            if (newsDetailBean != null && platformType == PlatformType.WEIXIN
                    && context.getResources().getInteger(R.integer.mini_program_switch) == 1) {
                // The image file is fetched with a blocking Glide submit().get(), so this runs on
                // a new thread. Any failure leaves bmp null and the app logo is used instead. The
                // sheet is dismissed at once, without waiting for the share.
                new Thread(() -> {
                    String imgUrl = shareBean.imgUrl;
                    Bitmap bmp = null;
                    try {
                        File file = GlideApp.with(context).asFile().load(imgUrl).submit().get();
                        if (file != null && file.exists()) {
                            try (InputStream inputStream = new FileInputStream(file)) {
                                bmp = BitmapFactory.decodeStream(inputStream);
                            }
                        }
                    } catch (Exception e) {
                    }
                    shareMiniProgram(context, bmp == null ? BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_logo) : bmp, newsDetailBean, shareBean, onShareListener, listener, platformType);
                }).start();
                xsbBottomGridDialog.dismiss();
                return;
            }
            // Plain link share; onSuccess and dismissal depend on the boolean result.
            shareToPlatform(xsbBottomGridDialog, position, newsDetailBean, listener, onShareListener, platformType, context, shareBean);
        };
        dialog.setTopOnItemClickListener(topListener);

        // A bottom-row tap dismisses the sheet first, then is matched by title or icon. The report
        // title sends code 0, the blacklist icon 1 and the add-desktop icon 2; each of these
        // returns without sharing. Copy link sends 3 and then continues to the share below.
        dialog.setBottomOnItemClickListener((XSBBottomDialog.OnItemClickListener<XSBBottomGridDialog.GridItem>) (v, data, position, xsbBottomGridDialog) -> {
            if (ClickTracker.isDoubleClick() || data == null) {
                return;
            }
            if (realListener != null) {
                realListener.onClick(-1);
            }
            xsbBottomGridDialog.dismiss();
            if (TextUtils.equals(data.title, ShareDialog.SHARE_REPORT_TITLE)) {
                if (dismissListener != null) {
                    dismissListener.onClick(0);
                }
                return;
            }
            int iconRes = data.iconRes;
            if (iconRes == R.mipmap.app_share_icon_blacklist) {
                if (dismissListener != null) {
                    dismissListener.onClick(1);
                }
                return;
            }
            if (iconRes == R.mipmap.app_share_icon_add_desktop) {
                if (dismissListener != null) {
                    dismissListener.onClick(2);
                }
                return;
            }
            if (TextUtils.equals(data.title, "复制链接") && dismissListener != null) {
                dismissListener.onClick(3);
            }
            // Copy link, or a caller item without a platform icon, reaches here with a null
            // platform. The share call takes no listener, so this path records its own statistics
            // below: platform id 7 via reportSharePlatform(null), the A0030 event, and a share
            // task.
            PlatformType platformType = getPlatformByIcon(data.iconRes);
            if (!TextUtils.isEmpty(shareBean.link)) {
                shareBean.link = Uri.parse(shareBean.link).buildUpon().build().toString();
            }
            UMengToolsInit.sharePlatformType(context, platformType, shareBean);
            if (newsDetailBean != null) {
                String pageName = getPageTypeName(newsDetailBean.pageType);
                reportSharePlatform(newsDetailBean, null);
                Analytics.create(context, "A0030", pageName, false)
                        .name("复制链接")
                        .objectID(newsDetailBean.mlf_id)
                        .selfObjectID(newsDetailBean.id_2)
                        .classID(newsDetailBean.channel_id)
                        .classShortName(newsDetailBean.channel_name)
                        .objectShortName(newsDetailBean.list_title)
                        .ilurl(newsDetailBean.url)
                        .objectType("C01")
                        .build()
                        .send();
                BaseTaskRequest request = new BaseTaskRequest();
                request.member_type = request.memberType = context.getResources().getInteger(R.integer.xsb_mvp_task_share_name);
                request.target_id = newsDetailBean.id_2;
                UMengToolsInit.doTask(context, request);
            }
        });

        // Type and snapshot URL are set on the dialog whether it is shown or used for a direct
        // share.
        dialog.setType(shareBean.type);
        dialog.setWebSnapshotUrl(shareBean.link);
        if (shareBean.shareTo != 0) {//不为0时直接分享到指定平台，不弹窗
            // setShareCard is applied before the automatic click because the top listener reads
            // isShareCard to choose the card branch.
            dialog.setShareCard(shareBean.onlyImageShare == 1);
            XSBBottomGridDialog.GridItem platFormItem;
            // shareTo 1–6 pick the matching item. None of these can be null here, because an
            // unsupported client for that shareTo already returned null above. Any other value
            // does nothing, and the unshown dialog is returned.
            switch (shareBean.shareTo) {
                case 1:
                    platFormItem = wxItem;
                    break;
                case 2:
                    platFormItem = pyqItem;
                    break;
                case 3:
                    platFormItem = dtItem;
                    break;
                case 4:
                    platFormItem = qqItem;
                    break;
                case 5:
                    platFormItem = wbItem;
                    break;
                case 6:
                    platFormItem = qzItem;
                    break;
                default:
                    platFormItem = null;
                    break;
            }
            if (platFormItem != null) {
                // The tap is simulated with a null view and the item's index in topItems. Example:
                // shareTo 2 with WEIXIN supported and no forum item gives index 1.
                topListener.onItemClick(null, platFormItem, topItems.indexOf(platFormItem), dialog);
            }
        } else {
            dialog.show();
        }
        return dialog;
    }
}
