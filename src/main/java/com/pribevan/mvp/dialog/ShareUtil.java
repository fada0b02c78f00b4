/*
 * Builds a two-row share dialog from a ShareBean and sends each tapped icon to a share call. The
 * top row lists the platforms that UMengTools reports as supported on this device. The bottom row
 * holds "copy link" and any extra items. The icon resource of each grid item is the key that
 * getPlatformType turns back into a PlatformType. Top-row taps either share the bean through
 * UMengToolsInit or, when the dialog is a card, share a bitmap. That bitmap is either the one
 * stored on the dialog or one loaded with Glide from the card image URL. The dialog is dismissed
 * only when the share call returns true.
 */
package com.pribevan.mvp.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pribevan.mvp.R;
import com.pribevan.mvp.utils.ClickTracker;
import com.pribevan.mvp.utils.UMengToolsInit;
import com.pribevan.umeng_tools.UMengTools;
import com.pribevan.umeng_tools.common.PlatformType;
import com.pribevan.umeng_tools.share.listener.UMengShareSimpleListener;
import com.pribevan.view.dialog.XSBBottomDialog;
import com.pribevan.view.dialog.XSBBottomGridDialog;
import com.selrovel.core.common.glide.GlideApp;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 分享对话框工具类
 * 功    能：  根据分享对话框参数，弹出分享对话框，分享至各平台
 */
public class ShareUtil {

    /**
     * The match is on the icon resource id, so an item with any other icon, such as a caller's
     * extra item, gives null. The copy-link icon also gives null.
     */
    public static PlatformType getPlatformType(int logoId) {
        if (logoId == R.mipmap.app_share_icon_qzone_dialog) {
            return PlatformType.QZONE;
        } else if (logoId == R.mipmap.app_share_icon_weibo_dialog) {
            return PlatformType.SINA;
        } else if (logoId == R.mipmap.app_share_icon_link_dialog) {
            return null;
        } else if (logoId == R.mipmap.app_share_icon_moments_dialog) {
            return PlatformType.WEIXIN_CIRCLE;
        } else if (logoId == R.mipmap.app_share_icon_wechat_dialog) {
            return PlatformType.WEIXIN;
        } else if (logoId == R.mipmap.app_share_icon_qq_dialog) {
            return PlatformType.QQ;
        } else if (logoId == R.mipmap.app_share_icon_dingding_dialog) {
            return PlatformType.DINGDING;
        }
        return null;
    }

    //分享图片
    public static void shareOnlyBitmap(final Activity activity, PlatformType platformType, Bitmap
            shareBitmap, final UMengShareSimpleListener shareSimpleListener, final Dialog
                                                dialog) {
        // A false result leaves the dialog open. Because dismiss() is called on success, dialog
        // must not be null.
        boolean b = UMengToolsInit.shareImagePlatformType(activity, platformType, shareBitmap, shareSimpleListener, null);
        if (b) {
            dialog.dismiss();
        }

    }
    /**
     * 显示分享弹窗
     *
     * @param itemClickListener 底部按钮设置监听
     * @param additionalItems   扩展布局，显示在列表最底部
     * @param shareItem         微信后扩展按钮
     * @param showLookOriginal  是否显示"复制链接"按钮
     */
    public static ShareDialog showShareDialog(final Activity activity, UMengToolsInit.ShareBean shareBean, final UMengShareSimpleListener shareSimpleListener, @Nullable final XSBBottomDialog.OnItemClickListener<XSBBottomGridDialog.GridItem> itemClickListener, final XSBBottomGridDialog.GridItem shareItem, boolean showLookOriginal, @Nullable XSBBottomGridDialog.GridItem... additionalItems) {
        // Nothing is shown and null is returned when the bean is missing, or when it has neither a
        // link nor a bitmap. Callers must handle a null result.
        if (shareBean == null) {
            return null;
        }
        if (shareBean.link == null && shareBean.shareBitmap == null) {
            return null;
        }
        List<XSBBottomGridDialog.GridItem> topItems = new ArrayList<>();
        // 微信，朋友圈
        boolean wechatConfigured = UMengTools.isSupported(activity, PlatformType.WEIXIN,null);
        // The order is WeChat, then the caller's shareItem, then Moments, so a shareItem always
        // sits between the two WeChat entries. If WeChat is unsupported, the shareItem is the
        // first item.
        if (wechatConfigured) {
            topItems.add(XSBBottomGridDialog.createItem(R.mipmap.app_share_icon_wechat_dialog, "微信"));
        }
        if (shareItem != null) {
            topItems.add(shareItem);
        }
        if (wechatConfigured) {
            topItems.add(XSBBottomGridDialog.createItem(R.mipmap.app_share_icon_moments_dialog, "朋友圈"));
        }
        // qq，qq空间
        if (UMengTools.isSupported(activity, PlatformType.QQ,null)) {
            topItems.add(XSBBottomGridDialog.createItem(R.mipmap.app_share_icon_qq_dialog, "QQ"));
            // QQ and Qzone both depend on the QQ support check, so they appear together or not at
            // all.
            topItems.add(XSBBottomGridDialog.createItem(R.mipmap.app_share_icon_qzone_dialog,activity.getString(R.string.Qzone_name)));
        }
        // 钉钉
        if (UMengTools.isSupported(activity, PlatformType.DINGDING,null)) {
            topItems.add(XSBBottomGridDialog.createItem(R.mipmap.app_share_icon_dingding_dialog, "钉钉"));
        }
        // 微博
        if (UMengTools.isSupported(activity, PlatformType.SINA,null)) {
            topItems.add(XSBBottomGridDialog.createItem(R.mipmap.app_share_icon_weibo_dialog, "微博"));
        }
        List<XSBBottomGridDialog.GridItem> bottomItems = new ArrayList<>();
        // Copy link is added first, so it is at position 0. The bottom listener relies on this
        // through its position == 0 && showLookOriginal test.
        if (showLookOriginal) {
            bottomItems.add(XSBBottomGridDialog.createItem(R.mipmap.app_share_icon_link_dialog, "复制链接"));
        }
        // Null entries in the varargs array are skipped, and so is a null array.
        if (additionalItems != null) {
            for (XSBBottomGridDialog.GridItem additionalItem : additionalItems) {
                if (additionalItem != null) {
                    bottomItems.add(additionalItem);
                }
            }
        }
        ShareDialog shareDialog = new ShareDialog(activity);
        // The bean's bitmap and type are copied only for type 3. Otherwise the dialog keeps its
        // own defaults, and a card share loads the card image URL instead.
        if(shareBean.type == 3 && shareBean.shareBitmap != null){
            shareDialog.type = shareBean.type;
            shareDialog.shareBitmap = shareBean.shareBitmap;
        }

        // The card preview is shown only for a non-empty cardShareUrl, together with the bean's
        // title.
        if (!android.text.TextUtils.isEmpty(shareBean.cardShareUrl)) {
            shareDialog.showCardLink(shareBean.cardShareUrl, shareBean.title);
        }
        shareDialog.show();
        int topSize = topItems.size();
        // An empty row is hidden with GONE, so a device with no supported platform shows no top
        // grid.
        shareDialog.getTopRecyclerView().setVisibility(topSize > 0 ? View.VISIBLE : View.GONE);
        int bottomSize = bottomItems.size();
        shareDialog.getBottomRecyclerView().setVisibility(bottomSize > 0 ? View.VISIBLE : View
                .GONE);
        shareDialog.setTopData(topItems);
        shareDialog.setBottomData(bottomItems);
        // The dialog is dismissed before the caller's listener runs, so that listener receives an
        // already dismissed dialog.
        shareDialog.setBottomOnItemClickListener((view, item, position, dialog) -> {
            if (ClickTracker.isDoubleClick()) return;
            dialog.dismiss();
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, item, position, dialog);
            }
            // The copy-link icon maps to null in getPlatformType, so this call passes a null
            // platform. When showLookOriginal is false, position 0 is the first extra item, and
            // only the caller's listener handles it.
            if (position == 0 && showLookOriginal) {// 复制链接
                UMengToolsInit.sharePlatformType(activity, getPlatformType(item.iconRes), shareBean);
            }
        });
        shareDialog.setTopOnItemClickListener((view, item, position, dialog) -> {
            if (ClickTracker.isDoubleClick()) return;
            // A null item is treated as the cancel action.
            if (item == null) {// 取消
                dialog.dismiss();
                return;
            }
            // Type 1 items run the shareItem's own function with this dialog and skip sharing. The
            // dialog stays open unless that function closes it.
            if (item.type == 1) {
                if (shareItem != null && shareItem.function != null)
                    shareItem.function.invoke(item, shareDialog);
                return;
            }
            final PlatformType shareType = getPlatformType(item.iconRes);
            if (shareDialog.isShareCard()) {
                // Card sharing uses the stored bitmap for type 3. For any other type it loads the
                // card image.
                if(shareDialog.type == 3 && shareDialog.shareBitmap != null){
                    shareOnlyBitmap(activity,shareType,shareDialog.shareBitmap,shareSimpleListener,dialog);
                }else{
                    // The load is asynchronous, and the share and dismiss happen in
                    // onResourceReady. No failure callback is overridden, so a failed load shares
                    // nothing and leaves the dialog open.
                    GlideApp.with(activity).asBitmap().load(shareDialog.getCardImgUrl()).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap shareBitmap, @Nullable Transition<? super Bitmap> transition) {
                            shareOnlyBitmap(activity,shareType,shareBitmap,shareSimpleListener,dialog);
                        }
                    });
                }
            } else {
                // The non-card path shares the whole bean and dismisses only when the call returns
                // true.
                boolean b = UMengToolsInit.sharePlatformType(activity, shareType, shareBean, shareSimpleListener);
                if (b) {
                    dialog.dismiss();
                }
            }
        });
        return shareDialog;
    }
    /**
     * 显示分享弹窗
     *
     * @param itemClickListener 底部按钮设置监听
     * @param additionalItems   扩展布局，显示在列表最底部
     * @param showLookOriginal  是否显示"复制链接"按钮
     */
    public static ShareDialog showShareDialog(final Activity activity, UMengToolsInit.ShareBean shareBean,final UMengShareSimpleListener shareSimpleListener, @Nullable final XSBBottomDialog.OnItemClickListener<XSBBottomGridDialog.GridItem> itemClickListener, boolean showLookOriginal, @Nullable XSBBottomGridDialog.GridItem... additionalItems) {
        // Same dialog without a shareItem, so WeChat and Moments appear next to each other.
        return showShareDialog(activity, shareBean,shareSimpleListener,itemClickListener, null, showLookOriginal, additionalItems);
    }
}
