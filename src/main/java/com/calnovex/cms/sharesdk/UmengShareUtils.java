/*
 * Builds a web-page share from a ShareInfoBean and hands it to the Umeng share SDK, either as a
 * share board or as a direct share to one preset platform. The four-argument shareTo does all the
 * work; the shorter overloads pass null for missing listeners, which makes it build default ones.
 * The default result listener posts a share event to an HTTP endpoint, and the default board
 * listener handles a custom copy-link button or starts a share whose callbacks forward to the
 * result listener and post a share event through LivePresent. umWeb and platFormName live on the
 * single instance and decide what a later board click shares.
 */
package com.calnovex.cms.sharesdk;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.grrb.news.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.live.present.LivePresent;
import com.calnovex.cms.util.ToastUtils;

import java.util.HashMap;

/**
 * Singleton. umWeb and platFormName are shared by all callers, and each shareTo call
 * overwrites the previous caller's values.
 */
public class UmengShareUtils {
    /**
     * volatile makes the double-checked locking in getInstance see a fully constructed object.
     */
    private static volatile UmengShareUtils instance = null;


    private UmengShareUtils() {
    }

    /**
     * Rebuilt on each shareTo call; the board click listener reads this field at click time, not
     * when the board opened.
     */
    private UMWeb umWeb;
    private UMShareListener shareListener;
    private ShareBoardlistener shareBoardlistener;
    /**
     * null means show the share board; a value means share straight to that platform. It stays set
     * for every later call until changed.
     */
    private SHARE_MEDIA platFormName;

    public void setPlatform(SHARE_MEDIA platFormName) {
        this.platFormName = platFormName;
    }

    public static UmengShareUtils getInstance() {
        if (null == instance) {
            synchronized (UmengShareUtils.class) {
                if (null == instance) {
                    instance = new UmengShareUtils();
                }
            }
        }
        return instance;
    }

    public void shareTo(Activity content, ShareInfoBean infoBean) {
        shareTo(content, infoBean, null, null);
    }

    public void shareTo(Activity content, ShareInfoBean infoBean, UMShareListener shareListener) {
        shareTo(content, infoBean, shareListener,null);
    }

    public void shareTo(Activity content, ShareInfoBean infoBean, ShareBoardlistener shareBoardlistener) {
        shareTo(content, infoBean, null,shareBoardlistener);
    }

    public void shareTo(Activity content, ShareInfoBean infoBean, UMShareListener shareListener, ShareBoardlistener shareBoardlistener) {
        Log.i("shareTo","分享");
        // A null infoBean makes the call do nothing.
        if (null != infoBean) {
            umWeb = new UMWeb(infoBean.url);
            umWeb.setTitle(infoBean.articleTitle);//标题
            // For title "A" the description is "A____" followed by the number_bao string.
            umWeb.setDescription(infoBean.articleTitle + "____" + content.getString(R.string.number_bao));//描述
            UMImage image;
            // A null or empty imageUrl falls back to the bundled app icon as thumbnail.
            if (TextUtils.isEmpty(infoBean.imageUrl)) {
                image = new UMImage(content, R.drawable.icon);//本地文件
            } else {
                image = new UMImage(content, infoBean.imageUrl);//网络图片
            }
            umWeb.setThumb(image);  //缩略图

            // Only this default listener posts the share event, so a caller passing its own
            // listener gets no such post.
            if (shareListener == null) {//新建一个监听器
                shareListener = new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        Log.e("123", "分享成功----------------------------------------");
                        // The event is posted with eventType "3"; a null articleID is sent as the
                        // text "null" because of the string concatenation.
                        BaseService.getInstance().simplePostRequestNoHead(getPriseUrl(), getPriseMap(infoBean.articleID + "", "3"), null);

                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {

                    }
                };
            }
            // The parameter is reassigned above, so Java needs this final copy for the inner
            // listener to capture it.
            final UMShareListener resultListener = shareListener;
            if (shareBoardlistener == null) {
                // Built only when the caller supplies no board listener; a caller's own listener
                // handles every board click itself.
                shareBoardlistener = (snsPlatform, share_media) -> {

                    // Matches the keyword of the extra button added to the board below; that
                    // button copies infoBean.url to the clipboard instead of sharing.
                    if (snsPlatform.mShowWord.equals("logo_share_link_line")) {
                        ClipboardManager cmb = (ClipboardManager) content.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(infoBean.url);
                        CharSequence text = cmb.getText();
                        // Reading the clip back confirms the copy. After this branch, the
                        // ShareAction below does not run.
                        if (text != null) {
                            ToastUtils.showShort(content, "复制链接成功");
                        } else {
                            ToastUtils.showShort(content, "复制链接失败");
                        }
                        return;
                    }
                    // A share starts only if platFormName is still null when the item is clicked.
                    if (platFormName == null) {
                        new ShareAction(content).withMedia(umWeb)
                                .setPlatform(share_media)
                                .setCallback(new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA share_media) {
                                        Log.e("123", "分享开始");
                                        // Each callback of this inner listener logs and forwards
                                        // to resultListener, so the default or caller listener
                                        // still sees the outcome.
                                        resultListener.onStart(share_media);

                                        // Starting a share also posts a share event through
                                        // LivePresent with the sid resource and article id; its
                                        // reply is only logged.
                                        new LivePresent(new LivePresent.LoadListener() {
                                            @Override
                                            public void loadMore(Object livebean) {

                                            }

                                            @Override
                                            public void loadData(Object livebean) {
                                                Log.e("123", "postShareEvent返回成功");
                                            }

                                            @Override
                                            public void loadError(String e) {
                                                Log.e("123", "postShareEvent返回失败");
                                            }
                                        }).postShareEvent(ReaderApplication.context.getResources().getString(R.string.sid), infoBean.articleID, 0, 3);
                                    }

                                    @Override
                                    public void onResult(SHARE_MEDIA share_media) {
                                        Log.e("123", "分享成功");
                                        resultListener.onResult(share_media);

                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                        Log.e("123", "分享错误");
                                        resultListener.onError(share_media, throwable);
                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA share_media) {

                                        Log.e("123", "分享取消");
                                        resultListener.onCancel(share_media);
                                    }
                                })
                                .share();
                    }
                };
            }
            // A fresh ShareAction per call, with circular item backgrounds on the board.
            ShareAction mShareAction = new ShareAction(content);
            ShareBoardConfig config = new ShareBoardConfig();
            config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);

            // The board shows seven platforms plus the copy-link button, and clicks go to
            // shareBoardlistener.
            if (platFormName == null) {
                mShareAction.setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN,
                                SHARE_MEDIA.EMAIL,
                                SHARE_MEDIA.SMS, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .addButton("logo_share_link_line","logo_share_link_line",
                                "logo_share_copylink","logo_share_copylink")
                        .setCallback(shareListener)
                        .setShareboardclickCallback(shareBoardlistener)
                        .open(config);
            } else {
                // Direct share skips the board and its listener, so the copy-link button and the
                // LivePresent post are not used.
                mShareAction.setPlatform(platFormName).withMedia(umWeb).setCallback(shareListener).share();
            }
        }

    }

    private static String getPriseUrl() {
        return "http://203.0.113.10/api/event";
    }

    /**
     * For newsId "12" and enventType "3" the map holds sid from the post_sid resource, id "12",
     * type "0" and eventType "3".
     */
    private static HashMap getPriseMap(String newsId, String enventType) {
        HashMap<String, String> priseMap = new HashMap<>();
        priseMap.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
        priseMap.put("id", newsId);
        priseMap.put("type", "0");
        priseMap.put("eventType", enventType);
        return priseMap;
    }


}
