/*
 * Builds and launches a share through the Umeng social SDK from the article data in a
 * ShareInfoBean. A process-wide singleton keeps an optional fallback icon URL and target platform,
 * set through chained setters, and every shareTo overload funnels into the five-argument version.
 * That method fills a UMWeb link card and prepares an image model when a bitmap is given. With no
 * platform set it opens a share board with six platforms and a copy-link button; otherwise it
 * shares straight to the chosen platform. Setter values stay on the shared instance for every
 * later call until set again.
 */
package vellavio.android.com.depends.share;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.utils.ShareBoardlistener;

import vellavio.android.com.depends.R;
import vellavio.android.com.depends.utils.Loger;
import vellavio.android.com.depends.utils.ToastUtils;

public class UmengShareUtils {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile UmengShareUtils instance = null;
    private String mIconUrl;
    /**
     * Stays set across calls on the singleton. Null selects the share board; any other value
     * shares directly.
     */
    private SHARE_MEDIA platFormName;
    /**
     * Assigned early in a call that has a bitmap, and read only later in that same call's bitmap
     * branch.
     */
    private UMImage mImageModel;
    /**
     * Overwritten on each shareTo call. The default board listener reads this field when an item
     * is clicked, so it shares the card from the most recent call.
     */
    private UMWeb umWeb;

    /**
     * Returns this so calls can be chained, e.g.
     * getInstance().setPlatform(SHARE_MEDIA.QQ).shareTo(...). Passing null brings back the share
     * board.
     */
    public UmengShareUtils setPlatform(SHARE_MEDIA mShare) {
        this.platFormName = mShare;
        return this;
    }

    private UmengShareUtils() {
    }

    /**
     * Used as the thumbnail only when the article has no imageUrl. Like the platform, it persists
     * on the singleton.
     */
    public UmengShareUtils setIcon(String icon) {
        this.mIconUrl = icon;
        return this;
    }

    public static UmengShareUtils getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (UmengShareUtils.class) {
                if (instance == null) {
                    instance = new UmengShareUtils();
                }
            }
        }
        return instance;
    }

    /**
     * The four short overloads pass null for whichever of listener, board listener and bitmap they
     * do not take.
     */
    public void shareTo(Activity mContent, ShareInfoBean info) {
        this.shareTo(mContent, info, null, null, null);
    }

    public void shareTo(Activity mContent, ShareInfoBean info, Bitmap bitmap) {
        this.shareTo(mContent, info, null, null, bitmap);
    }

    public void shareTo(Activity mContent, ShareInfoBean info, UMShareListener umShareListener) {
        this.shareTo(mContent, info, umShareListener, null, null);
    }

    public void shareTo(Activity mContent, ShareInfoBean info, ShareBoardlistener shareBoardlistener) {
        this.shareTo(mContent, info, null, shareBoardlistener, null);
    }


    /**
     * 分享文章
     *
     * @param mContent      跳转的页面
     * @param info          需要分享的文章的基础信息比如title，desc，imgUrl，shareUrl
     * @param umShareListener          手动调起分享时
     * @param shareBoardlistener          有列表时
     */
    public void shareTo(final Activity mContent, final ShareInfoBean info, UMShareListener umShareListener, ShareBoardlistener shareBoardlistener, Bitmap bitmap) {
        // A null info ends the call with no board and no message.
        if (info == null) return;
        umWeb = new UMWeb(info.url);
        // The title falls back to the app_name string. The description falls back to the title
        // followed by the share_from string.
        if (TextUtils.isEmpty(info.articleTitle)) {
            umWeb.setTitle(mContent.getString(R.string.app_name));
        } else {
            umWeb.setTitle(info.articleTitle);
        }
        if (TextUtils.isEmpty(info.articleDesc)) {
            umWeb.setDescription(info.articleTitle + mContent.getString(R.string.share_from));
        } else {
            umWeb.setDescription(info.articleDesc);
        }
        UMImage thumb;
        // Thumbnail precedence: the article imageUrl, then the icon set through setIcon, then the
        // bundled icon drawable.
        if (!TextUtils.isEmpty(info.imageUrl)) {
            thumb = new UMImage(mContent, info.imageUrl);
        } else if (!TextUtils.isEmpty(mIconUrl)) {
            thumb = new UMImage(mContent, mIconUrl);
        } else {
            thumb = new UMImage(mContent, R.drawable.icon);
        }
        umWeb.setThumb(thumb);
        if (bitmap != null) {
            // The bitmap serves as both the image and its own thumbnail.
            mImageModel = new UMImage(mContent, bitmap);
            mImageModel.setThumb(new UMImage(mContent, bitmap));
        }
        ShareAction mShareAction = new ShareAction(mContent);
        ShareBoardConfig config = new ShareBoardConfig();
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        // The default listener only logs and recycles the bitmap on result, error or cancel, so a
        // caller relying on it must not draw that bitmap afterwards. A caller-supplied listener
        // gets no recycling from this method.
        if (umShareListener == null) {
            umShareListener = new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    Loger.e("123", "------onResult");
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    Loger.e("123", "------onError---" + share_media.getName() + "------" + throwable.getMessage());
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                    Loger.e("123", "------onCancel---" + share_media.getName());
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                }
            };
        }
        // The default board handler checks for the same keyword passed to addButton below. If the
        // two strings differ, copy-link clicks fall through to a normal share.
        if (shareBoardlistener == null) {
            shareBoardlistener = (snsPlatform, share_media) -> {
                //判断是否点击的“复制链接”，是就直接进入if代码块

                if (snsPlatform.mKeyword.equals("logo_share_link_line")) {
                    ClipboardManager cmb = (ClipboardManager) mContent.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(info.url);
                    // Reading the clipboard back after setting it decides which toast is shown.
                    if (cmb.getText() != null) {
                        ToastUtils.showShort(mContent, "复制链接成功");
                    } else {
                        ToastUtils.showShort(mContent, "复制链接失败");
                    }
                } else {
                    //分享相关
                    mShareAction.setPlatform(share_media).withMedia(umWeb).share();
                }
            };
        }

        // No platform is set, so the board opens with six platforms plus the copy-link button, and
        // clicks go to shareBoardlistener.
        if (platFormName == null) {
            Loger.e("123", "0----------------------pingtai ------null");
            mShareAction.setDisplayList(
                    SHARE_MEDIA.SINA,
                    SHARE_MEDIA.QQ,
                    SHARE_MEDIA.WEIXIN,
                    SHARE_MEDIA.SMS,
                    SHARE_MEDIA.QZONE,
                    SHARE_MEDIA.WEIXIN_CIRCLE)
                    .addButton("复制链接", "logo_share_link_line", "logo_share_copylink", "logo_share_copylink")
                    .setShareboardclickCallback(shareBoardlistener).open(config);
        } else {
            // Direct share: the link card when there is no bitmap, otherwise a fresh ShareAction
            // carrying the bitmap image built above.
            if (bitmap == null) {
                mShareAction.setPlatform(platFormName).withMedia(umWeb).setCallback(umShareListener).share();
            } else {
                new ShareAction(mContent).withMedia(mImageModel).setPlatform(platFormName).setCallback(umShareListener).share();
            }
        }
    }

}
