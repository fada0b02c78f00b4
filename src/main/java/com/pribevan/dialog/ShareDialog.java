/*
 * Shows a bottom share sheet with up to two image cards, or with a web-page snapshot when type is
 * 3, above a grid of share targets and a grid of save and copy-link actions. A card's image comes
 * either from a direct image string, loaded by Glide, or from a page loaded into a BaseWebView.
 * That page's full measured size is drawn into an RGB_565 bitmap held in fl_shareCardPicture or
 * fl_shareCardLastPicture. initView reads type, webSnapshotUrl, cardImgUrl, cardImgUrlNew and the
 * title fields once to build the layout, so their setters only shape it if called beforehand. The
 * choose buttons record the selection as View selected flags and swap the bottom grid, and saving,
 * preview and getShareBitmap read that selection back.
 */
package com.pribevan.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Base64;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.mvp.utils.AppManager;
import com.pribevan.mvp.utils.FileOpenUtilsKt;
import com.pribevan.mvp.utils.ProgressDialogUtils;
import com.pribevan.mvp.widget.CustomProgressDialog;
import com.pribevan.utils.DensityUtil;
import com.pribevan.utils.LogUtils;
import com.pribevan.utils.ShareUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.utils.Utils;
import com.pribevan.view.dialog.XSBBottomDialog;
import com.pribevan.view.dialog.XSBBottomGridDialog;
import com.pribevan.view.webview.BaseWebView;
import com.pribevan.view.webview.IBaseWebView;
import com.pribevan.view.webview.OnWebViewLoadListener;
import com.pribevan.xsb_news.NewsPicSavedListener;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.bean.NewsDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * describe：分享弹框，
 * tips：布局文件{@link R.layout#news_dialog_share_layout}
 */
public class ShareDialog extends XSBBottomDialog<XSBBottomGridDialog.GridItem> {

    /**
     * Report items are recognised only by this exact title text, both when checking the share grid
     * and when dispatching clicks from the save grid.
     */
    public static String SHARE_REPORT_TITLE = "举报";

    /**
     * Receives onClick(-1) each time the save item of a save-card grid is tapped, before the save
     * itself starts.
     */
    ShareUtils.OnClickListener realOnClickListener;

    /**
     * Top grid; its items come from setTopData, and each click is forwarded to
     * topOnItemClickListener together with this dialog.
     */
    RecyclerView topRecyclerView;

    /**
     * Containers of the first and second card; tapping either one opens a large preview of that
     * card.
     */
    View fl_shareCard;
    View fl_shareCardLast;
    /**
     * 第一张图卡的截图
     */
    Bitmap fl_shareCardPicture;
    /**
     * 第二张图卡或网页快照的截图
     */
    Bitmap fl_shareCardLastPicture;
    /**
     * The right button selects link sharing, the left button the first card and the Last button
     * the second card; each handler resets the drawables of all three.
     */
    ImageView img_rightChoose;
    ImageView img_leftChoose;
    ImageView img_ChooseLast;
    ImageView img_shareCard;
    ImageView img_shareCardLast;
    TextView tv_shareLinkTypeTitle;
    TextView tv_shareLinkTypeFrom;
    TextView tv_cancel;

    /**
     * 分享底部的Recycler
     */
    RecyclerView bottomRecyclerView;

    /**
     * topAdapter and bottomAdapter are created lazily. bottomSaveCardAdapter is built in initView
     * only when there is a card or a snapshot to save.
     */
    BaseRecyclerAdapter<XSBBottomGridDialog.GridItem, BaseRecycleViewHolder> topAdapter, bottomAdapter, bottomSaveCardAdapter;
    /**
     * Both callbacks receive the tapped item, its position and this dialog.
     */
    OnItemClickListener<XSBBottomGridDialog.GridItem> topOnItemClickListener, bottomOnItemClickListener;

    /**
     * The selected flag of these rows is the stored card choice; ll_cardLast.isSelected() decides
     * which URL, bitmap and save path are used.
     */
    View ll_cardLeft,ll_cardRight,ll_cardLast;

    /**
     * true 保存图卡，false 分享链接
     */
    boolean isShareCard;
    /**
     * Title text set through setCardImageUrl or showCardLink; initView shows it in
     * tv_shareLinkTypeTitle when it is non-empty.
     */
    String title;
    /**
     * Sources of the two cards, either a URL or a base64 image string. showCard and showCardNew
     * cut a non-base64 value at its first comma.
     */
    String cardImgUrl,cardImgUrlNew;
    /**
     * Supplies doc_title for the title line and is handed to the card pages' JavaScript interface.
     */
    NewsDetailBean newsDetailBean;
    View ll_shareCard,viewLastSpace;
    /**
     * Render the card pages; webCardLast also renders the page for the type 3 snapshot.
     */
    BaseWebView webCard, webCardLast;
    /**
     * One progress dialog reference shared by saveBitmap and saveImg and passed back to
     * ProgressDialogUtils on each save.
     */
    CustomProgressDialog dialog;
    /**
     * When non-empty, the first card is loaded straight from this string, and saving or previewing
     * the first card uses it instead of a snapshot bitmap.
     */
    private String setCardImageUrl;//第一个图像链接
    /**
     * Overrides the source line under the title; when empty, initView falls back to string
     * resources.
     */
    private String shareLinkTypeFrom;

    /**
     * 3：网页快照
     */
    private int type;
    /**
     * webview 截屏布局
     */
    View flWebSnapshot;
    /**
     * webview快照圖片
     */
    ImageView img_web_shareCard;
    /**
     * Spinner shown while the snapshot page loads; it is hidden on a load error or after a
     * snapshot is taken.
     */
    View pb_web_shareCard;
    //保存按钮名称
    private String bottomSaveItemName = "保存到本地";
    /**
     * web截屏
     */
    private String webSnapshotUrl;

    @Override
    public int getLayoutId() {
        return R.layout.news_dialog_share_layout;
    }

    /**
     * Uses the bottom-sheet share theme.
     */
    public ShareDialog(@NonNull Context context) {
        this(context, R.style.share_dialog_bottom);
    }

    public ShareDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Makes WebView draw the whole document rather than only its visible part, which
        // snapshotWholePage depends on. The platform requires this call before any WebView is
        // created, so it runs here, before the layout and its web views are inflated.
        WebView.enableSlowWholeDocumentDraw();
    }

    /**
     * 加载网页快照
     */
    public void loadWebSnapshotUrl(String webSnapshotUrlData, BaseWebView web, ImageView targetImageView, View pb_web_shareCard) {
        // Clears the guard for this load before starting it.
        isLoadWebSnapshotBitmap = false;
        web.loadUrl(webSnapshotUrlData);
        web.setOnWebViewLoadListener(new OnWebViewLoadListener() {
            @Override
            public void onLoadUrlStart(IBaseWebView view, String url) {
                Utils.setVisibility(pb_web_shareCard,View.VISIBLE);
            }

            @Override
            public void onLoadUrlProgress(IBaseWebView view, int loadProgress) {
                // Only a fully loaded page is captured, and nothing is done once the dialog has
                // been closed.
                if(loadProgress==100){// 网页加载完毕
                    LogUtils.log("-------loadWebSnapshotUrl---onLoadUrlProgress--------->"+loadProgress);
                    if(!isShowing()){
                        return;
                    }
                    if(isLoadWebSnapshotBitmap){
                        return;
                    }
                    // Waits 500 ms after full progress so the page can settle before it is
                    // measured and drawn. The snapshot is taken, and the spinner hidden, only if
                    // the unwrapped context is a live Activity and the dialog is still showing.
                    web.postDelayed(() -> {
                        if(getActivityContext(targetImageView) instanceof Activity && !((Activity)getActivityContext(targetImageView)).isDestroyed() && !((Activity)getActivityContext(targetImageView)).isFinishing() && isShowing()) {
                            snapshotWholePage(targetImageView, web);
                            Utils.setVisibility(pb_web_shareCard,View.GONE);
                        }
                        isLoadWebSnapshotBitmap=false;
                    }, 500);
                }
            }

            @Override
            public void onLoadUrlErrorCode(IBaseWebView view, int errorCode) {
                // On an error no snapshot is taken, so for type 3 fl_shareCardLastPicture keeps
                // whatever value it had and saving may find it null.
                Utils.setVisibility(pb_web_shareCard,View.GONE);
                LogUtils.log("-------loadWebSnapshotUrl---onLoadUrlErrorCode--------->");
            }

            @Override
            public void onLoadUrlFinish(IBaseWebView view, String url) {
                LogUtils.log("-------loadWebSnapshotUrl---onLoadUrlFinish--------->");

            }
        });
    }



    @Override
    public void initView() {
        // Tapping outside the sheet cancels it.
        setCanceledOnTouchOutside(true);
        topRecyclerView = findViewById(R.id.topRecyclerView);
        tv_shareLinkTypeTitle = findViewById(R.id.tv_shareLinkTypeTitle);
        // The top adapter must exist before it is attached. Its items may arrive later through
        // setTopData, which reuses the same adapter.
        initTopAdapter();
        topRecyclerView.setAdapter(topAdapter);
        topAdapter.setOnItemClickListener((view, data, position) -> {
            if (null != topOnItemClickListener) {
                topOnItemClickListener.onItemClick(view, data, position, this);
            }
        });
        bottomRecyclerView = findViewById(R.id.bottomRecyclerView);
        // The share grid starts out as the bottom grid, and its clicks go to
        // bottomOnItemClickListener.
        initBottomAdapter();
        if(bottomRecyclerView!=null){
            bottomRecyclerView.setAdapter(bottomAdapter);
        }
        bottomAdapter.setOnItemClickListener(new com.pribevan.listener.OnItemClickListener<XSBBottomGridDialog.GridItem>() {
            @Override
            public void onItemClick(View view, XSBBottomGridDialog.GridItem data, int position) {
                if (null != bottomOnItemClickListener) {
                    bottomOnItemClickListener.onItemClick(view, data, position, ShareDialog.this);
                }
            }
        });
        tv_cancel = findViewById(R.id.tv_cancel);
        if (null != tv_cancel) {
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        // Link sharing starts selected, so isShareCard stays false and bottomAdapter stays
        // attached until the user picks a card. ll_cardLast keeps its layout state here.
        ll_cardRight = findViewById(R.id.ll_cardRight);
        if(ll_cardRight!=null) ll_cardRight.setSelected(true);
        ll_cardLeft = findViewById(R.id.ll_cardLeft);
        if(ll_cardLeft!=null) ll_cardLeft.setSelected(false);
        fl_shareCard = findViewById(R.id.fl_shareCard);
        fl_shareCardLast = findViewById(R.id.fl_shareCardLast);
        img_shareCard = findViewById(R.id.img_shareCard);
        img_shareCardLast = findViewById(R.id.img_shareCardLast);
        webCard = findViewById(R.id.webCard);
        webCardLast = findViewById(R.id.webCardLast);
        img_rightChoose = findViewById(R.id.img_rightChoose);
        if (null != img_rightChoose) {
            // Returns to link sharing: the bottom grid shows the share targets again and
            // isShareCard becomes false.
            img_rightChoose.setOnClickListener(v -> {
                img_rightChoose.setImageResource(R.drawable.news_share_card_select_btn);
                img_leftChoose.setImageResource(R.drawable.news_share_card_unselect_btn);
                img_ChooseLast.setImageResource(R.drawable.news_share_card_unselect_btn);
                if(ll_cardRight!=null) ll_cardRight.setSelected(true);
                if(ll_cardLeft!=null) ll_cardLeft.setSelected(false);
                if(ll_cardLast != null) ll_cardLast.setSelected(false);
                if(null != bottomRecyclerView){
                    bottomRecyclerView.setAdapter(bottomAdapter);
                }
                isShareCard = false;
            });
        }
        img_leftChoose = findViewById(R.id.img_leftChoose);
        if (null != img_leftChoose) {
            // Selects the first card; the bottom grid switches to the save-card adapter and
            // isShareCard becomes true.
            img_leftChoose.setOnClickListener(v -> {
                img_leftChoose.setImageResource(R.drawable.news_share_card_select_btn);
                img_rightChoose.setImageResource(R.drawable.news_share_card_unselect_btn);
                img_ChooseLast.setImageResource(R.drawable.news_share_card_unselect_btn);
                if(ll_cardLeft!=null) ll_cardLeft.setSelected(true);
                if(ll_cardRight!=null) ll_cardRight.setSelected(false);
                if(ll_cardLast != null) ll_cardLast.setSelected(false);
                if(null != bottomRecyclerView){
                    bottomRecyclerView.setAdapter(bottomSaveCardAdapter);
                }
                isShareCard = true;
            });
        }
        img_ChooseLast = findViewById(R.id.img_ChooseLast);
        if (null != img_ChooseLast) {
            // Selects the second card. Because ll_cardLast is now selected, getCardImgUrl,
            // getSetCardImageUrl, getShareBitmap and the save grid all use the second card.
            img_ChooseLast.setOnClickListener(v -> {
                img_ChooseLast.setImageResource(R.drawable.news_share_card_select_btn);
                img_leftChoose.setImageResource(R.drawable.news_share_card_unselect_btn);
                img_rightChoose.setImageResource(R.drawable.news_share_card_unselect_btn);
                if(ll_cardLeft!=null) ll_cardLeft.setSelected(false);
                if(ll_cardRight!=null) ll_cardRight.setSelected(false);
                if(ll_cardLast != null) ll_cardLast.setSelected(true);
                if(null != bottomRecyclerView){
                    bottomRecyclerView.setAdapter(bottomSaveCardAdapter);
                }
                isShareCard = true;
            });
        }
        tv_shareLinkTypeFrom = findViewById(R.id.tv_shareLinkTypeFrom);
        if (null != tv_shareLinkTypeFrom) {
            // An explicit source text wins. Otherwise the all-sources resource is used, and if
            // that resource is empty, a formatted string containing app_name is used instead.
            if (!TextUtils.isEmpty(shareLinkTypeFrom)) {
                tv_shareLinkTypeFrom.setText(shareLinkTypeFrom);
            } else {
                String shareFrom = tv_shareLinkTypeFrom.getResources().getString(R.string.news_share_dialog_shareFrom_all);
                if (TextUtils.isEmpty(shareFrom)) {
                    shareFrom = tv_shareLinkTypeFrom.getResources().getString(R.string.news_share_dialog_shareFrom, tv_shareLinkTypeFrom.getResources().getString(R.string.app_name));
                    tv_shareLinkTypeFrom.setText(shareFrom);
                } else {
                    tv_shareLinkTypeFrom.setText(shareFrom);
                }
            }
        }

        ll_shareCard = findViewById(R.id.ll_shareCard);
        viewLastSpace = findViewById(R.id.viewLastSpace);
        ll_cardLast = findViewById(R.id.ll_cardLast);
        flWebSnapshot = findViewById(R.id.flWebSnapshot);
        img_web_shareCard = findViewById(R.id.img_web_shareCard);
        pb_web_shareCard = findViewById(R.id.pb_web_shareCard);

        // Snapshot mode: the card row is hidden and the page at webSnapshotUrl is loaded into
        // webCardLast and drawn into img_web_shareCard. Because that image's id differs from
        // img_shareCard, the bitmap lands in fl_shareCardLastPicture.
        if(type==3){
            //修改保存图片文本
            setBottomSaveItemName("保存图片");

            Utils.setVisibility(ll_shareCard,View.GONE);
            Utils.setVisibility(flWebSnapshot,View.VISIBLE);
            loadWebSnapshotUrl(webSnapshotUrl, webCardLast, img_web_shareCard,pb_web_shareCard);
            flWebSnapshot.setOnClickListener(v -> showPreviewImgDialog(v,webSnapshotUrl,fl_shareCardLastPicture));
            // The items are built after the save label is renamed, so their title matches the name
            // the click handler compares against. Saving always passes true here and so always
            // uses the snapshot bitmap.
            bottomSaveCardAdapter=getBottomSaveCardAdapter(getSaveCardItems(),() -> {
                //保存图片
                saveBitmap(getActivityContext(tv_cancel),true);
            });
            if(bottomRecyclerView!=null){
                // In this mode the save grid replaces the share grid straight away, without any
                // choose button being tapped.
                bottomRecyclerView.setAdapter(bottomSaveCardAdapter);
            }

        }else{
            Utils.setVisibility(ll_shareCard,View.VISIBLE);
            Utils.setVisibility(flWebSnapshot,View.GONE);
            // By isEmpty, a value such as "," counts as missing, so the card row is hidden when
            // neither card has a usable source.
            if (isEmpty(cardImgUrl)&&isEmpty(cardImgUrlNew)) {
                Utils.setVisibility(ll_shareCard,View.GONE);
            } else {
                Utils.setVisibility(ll_shareCard,View.VISIBLE);
                // Runs showCard again on the stored value, which cuts any comma suffix and sets
                // doc_title; title then overrides that text if non-empty.
                showCard(cardImgUrl,newsDetailBean);
                if(!TextUtils.isEmpty(title)&&tv_shareLinkTypeTitle!=null&&!TextUtils.isEmpty(title)){
                    tv_shareLinkTypeTitle.setText(title);
                }
                loadCardUrl();
            }




            // Unless ll_cardLast starts out selected, this is the first card's URL; an empty value
            // hides webCard.
            String url = getCardImgUrl();
            if (TextUtils.isEmpty(url)){
                Utils.setVisibility(webCard,View.GONE);
            }
            String urlNew = getCardImgUrlNew();
            if (TextUtils.isEmpty(urlNew)){
                Utils.setVisibility(webCardLast,View.GONE);
            }

            // Each card image is visible only when its own source is non-empty by isEmpty.
            Utils.setVisibility(img_shareCard,isEmpty(cardImgUrl)?View.GONE:View.VISIBLE);
            Utils.setVisibility(img_shareCardLast,isEmpty(cardImgUrlNew)?View.GONE:View.VISIBLE);

            // The save grid is built when at least one card exists. The report item is appended
            // only when the share grid already holds one, so report stays reachable after
            // switching to a card.
            if (!isEmpty(cardImgUrl)||!isEmpty(cardImgUrlNew)) {
                List<XSBBottomGridDialog.GridItem> items = getSaveCardItems();
                if(isBottomAdapterContainsReport()){
                    items.add(XSBBottomGridDialog.createItem(R.mipmap.app_share_icon_report_dialog,SHARE_REPORT_TITLE));
                }
                bottomSaveCardAdapter = getBottomSaveCardAdapter(items,() -> {
                    // Saving follows the current choice: the second card when img_ChooseLast is
                    // selected, otherwise the first card.
                    saveImg(getActivityContext(tv_cancel),img_ChooseLast.isSelected());
                });
                // A direct image takes precedence over rendering a page for the first card.
                if (!TextUtils.isEmpty(setCardImageUrl)) {
                    //base64 格式的图片先解码再加载
                    if (FileOpenUtilsKt.getBase64ImageTye(setCardImageUrl) != 0){
                        Glide.with(img_shareCard).load(Base64.decode(setCardImageUrl.split(",")[1], Base64.NO_WRAP)).override(Target.SIZE_ORIGINAL).centerInside().into(img_shareCard);
                    }else{
                        Glide.with(img_shareCard).load(setCardImageUrl).override(Target.SIZE_ORIGINAL).centerInside().into(img_shareCard);
                    }
                } else {
                    if (!TextUtils.isEmpty(url)) {
                        LogUtils.log("----------imgUrl-------->" + url);
                        // Otherwise the first card is rendered from its page, and the snapshot
                        // fills fl_shareCardPicture and img_shareCard.
                        loadCardWebLink(webCard, url, img_shareCard);
                    } else {
                        Utils.setVisibility(webCard,View.GONE);
                    }
                }

                if(!TextUtils.isEmpty(urlNew)) {
                    LogUtils.log("----------imgUrlNew-------->" + urlNew);
                    // The second card is always rendered from a page, and its snapshot fills
                    // fl_shareCardLastPicture.
                    loadCardWebLink(webCardLast, urlNew, img_shareCardLast);
                } else{
                    Utils.setVisibility(webCardLast,View.GONE);
                }

            }

            // Each card previews its own URL and bitmap, whichever card is selected.
            fl_shareCard.setOnClickListener(v -> {
                // A non-base64 value is cut at its first comma, while a base64 string is passed
                // whole so the preview gets the complete data.
                showPreviewImgDialog(v,cardImgUrl != null && FileOpenUtilsKt.getBase64ImageTye(cardImgUrl) == 0 ? getSplit_0(cardImgUrl) : cardImgUrl,fl_shareCardPicture);
            });

            fl_shareCardLast.setOnClickListener(v -> {
                showPreviewImgDialog(v,getCardImgUrlNew(),fl_shareCardLastPicture);
            });

            // The title line is written several times, and the last write wins. With a second card
            // and a non-empty title, title shows; otherwise doc_title shows when the bean is set;
            // otherwise the earlier title stays.
            if(tv_shareLinkTypeTitle!=null&&newsDetailBean!=null){
                tv_shareLinkTypeTitle.setText(newsDetailBean.doc_title);
            }

            // The second card row and its spacer appear only when cardImgUrlNew is non-empty.
            if (isEmpty(cardImgUrlNew)) {
                Utils.setVisibility(viewLastSpace,View.GONE);
                Utils.setVisibility(ll_cardLast,View.GONE);
            } else {
                Utils.setVisibility(viewLastSpace,View.VISIBLE);
                Utils.setVisibility(ll_cardLast,View.VISIBLE);
                showCardNew(cardImgUrlNew,newsDetailBean);
                if(!TextUtils.isEmpty(title)&&tv_shareLinkTypeTitle!=null&&!TextUtils.isEmpty(title)){
                    tv_shareLinkTypeTitle.setText(title);
                }
                loadCardUrlNew();
            }
        }

        // Window size and gravity are applied once the content views are set up.
        initWindow(getWindow());
    }

    /**
     * Scans the share grid's current items, skipping null entries, for one titled
     * SHARE_REPORT_TITLE. It returns false when the adapter or its data is null.
     */
    boolean isBottomAdapterContainsReport(){
        if(bottomAdapter==null) return false;
        List<XSBBottomGridDialog.GridItem> items = bottomAdapter.getData();
        if(items==null) return false;

        for (XSBBottomGridDialog.GridItem item:items) {
            if(item==null) continue;
            if(TextUtils.equals(SHARE_REPORT_TITLE,item.title)){ // 内置列表存在举报选项
                return true;
            }
        }
        return false;
    }
    /**
     * Read by the type 3 load listener before it schedules a snapshot, and reset by
     * loadWebSnapshotUrl and after each delayed snapshot.
     */
    private boolean isLoadWebSnapshotBitmap = false;//web截取是否完成

    /**
     * 截取当前WebView的快照
     */
    public void snapshotWholePage(ImageView targetImageView, BaseWebView web) {
        // Measuring with UNSPECIFIED in both directions lets the web view report its full content
        // size instead of the sheet's bounds, and the view is then laid out at that size before
        // drawing.
        web.measure(View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = web.getMeasuredWidth();
        int height = web.getMeasuredHeight();
        int pictureHeight = height;
        // A zero size means nothing has rendered yet; the method returns and the earlier bitmap,
        // if any, is kept.
        if (width == 0 || height == 0) {
            return;
        }
        web.layout(0, 0, width, height);

        web.setDrawingCacheEnabled(true);
        web.buildDrawingCache();
        LogUtils.log("--------snapshotWholePage---开始截屏----->" + width + "--->" + pictureHeight);

        // The target's id picks the field: img_shareCard fills fl_shareCardPicture, and any other
        // image fills fl_shareCardLastPicture. RGB_565 uses two bytes per pixel, so a 1080 by 5000
        // page needs 10,800,000 bytes.
        if(targetImageView.getId() == img_shareCard.getId()){
            fl_shareCardPicture = Bitmap.createBitmap(width, pictureHeight, Bitmap.Config.RGB_565);
        }else{
            fl_shareCardLastPicture = Bitmap.createBitmap(width, pictureHeight, Bitmap.Config.RGB_565);
        }
        Canvas bigCanvas = new Canvas(targetImageView.getId() == img_shareCard.getId() ? fl_shareCardPicture : fl_shareCardLastPicture);
        Paint paint = new Paint();
        bigCanvas.drawBitmap(
                targetImageView.getId() == img_shareCard.getId() ? fl_shareCardPicture : fl_shareCardLastPicture, 0f,
                pictureHeight, paint);
        // Renders the measured page into the bitmap, which Glide then shows in the target image.
        web.draw(bigCanvas);
        Glide.with(targetImageView).load(targetImageView.getId() == img_shareCard.getId() ? fl_shareCardPicture : fl_shareCardLastPicture).into(targetImageView);

    }

    /**
     * Per-card guards: true while a snapshot for that card is running, reset to false when a load
     * starts.
     */
    boolean isLoadCardFinish = false, isLoadCardLastFinish = false;

    public void startSnapshotWholePage(BaseWebView web, ImageView imageView) {
        // Picks the guard by ImageView id, and a call is skipped while that guard is true. If the
        // dialog is not showing, the guard stays true, so later calls for that card do nothing
        // until a new load resets it.
        boolean isLoadFinish = false;
        if(imageView.getId() == img_shareCard.getId()){
            isLoadFinish=isLoadCardFinish;
        }else{
            isLoadFinish=isLoadCardLastFinish;
        }
        if(web!=null&&!isLoadFinish){
            if(imageView.getId() == img_shareCard.getId()){
                isLoadCardFinish=true;
            }else{
                isLoadCardLastFinish=true;
            }
            LogUtils.log("----------startSnapshotWholePage---postDelayed---1111->");

            if(!isShowing()){
                return;
            }
            // snapshotWholePage runs synchronously, so the guard is cleared again right after it
            // returns.
            snapshotWholePage(imageView, web);

            if(imageView.getId() == img_shareCard.getId()){
                isLoadCardFinish=false;
            }else{
                isLoadCardLastFinish=false;
            }
        }
    }


    /**
     * Loads a card page and registers a JavaScript interface named shareCard. When the interface
     * runs the given callback and no error is tagged, snapshots are scheduled at 1000 ms and 1350
     * ms; the second redraws the bitmap and replaces the first.
     */
    public void loadCardWebLink(BaseWebView web, String cardImgUrl, ImageView targetImageView) {
        if (web != null && !TextUtils.isEmpty(cardImgUrl)) {
            Utils.setVisibility(web,View.VISIBLE);
            web.loadUrl(cardImgUrl);
            web.addJavascriptInterface(new CardWebLinkJavaScript().setNewsBeanAndWebView(newsDetailBean, web,()->{
                if(web.getTag(R.id.news_cardShareWebError)==null) {
                    web.postDelayed(() -> {
                        startSnapshotWholePage(web,targetImageView);
                    }, 1000);
                    web.postDelayed(() -> {
                        startSnapshotWholePage(web,targetImageView);
                    }, 1350);
                }
            }), "shareCard");
            // The guard is matched by web view id, so each card's snapshot can run again for the
            // new load.
            if(web.getId() == R.id.webCard){
                isLoadCardFinish=false;
            }
            if(web.getId() == R.id.webCardLast){
                isLoadCardLastFinish=false;
            }
            web.setTag(R.id.news_cardShareWebError,null);
            web.setOnWebViewLoadListener(new OnWebViewLoadListener() {


                @Override
                public void onLoadUrlStart(IBaseWebView view, String url) {
                    LogUtils.log("----------onLoadUrlStart------->"+url);
                    if(web.getId() == R.id.webCard){
                        isLoadCardFinish=false;
                    }
                    if(web.getId() == R.id.webCardLast){
                        isLoadCardLastFinish=false;
                    }
                    view.setTag(R.id.news_cardShareWebError,null);
                }

                @Override
                public void onLoadUrlProgress(IBaseWebView view, int loadProgress) {
                }

                @Override
                public void onLoadUrlErrorCode(IBaseWebView view, int errorCode) {
                    LogUtils.log("----------onLoadUrlErrorCode------->"+errorCode);
                    // Any error code stored as a tag blocks the snapshot callback until the next
                    // load start clears it.
                    view.setTag(R.id.news_cardShareWebError,errorCode);
                }

                @Override
                public void onLoadUrlFinish(IBaseWebView view, String url) {
                    LogUtils.log("----------onLoadUrlFinish------->"+url);
                }
            });
        } else {
            // A null web view or an empty URL hides the card's web view.
            Utils.setVisibility(web,View.GONE);
        }
    }

    public Context getActivityContext(View view){
        // Dialog views are inflated with a themed wrapper, and unwrapping one level yields the
        // context it wraps, which callers test for Activity. Only one level is removed.
        Context context = view.getContext();
        if (context instanceof ContextThemeWrapper) {
            context = ((ContextThemeWrapper) context).getBaseContext();
        }
        return context;
    }

    /**
     * 大图预览
     * @param view 当前视图View
     */
    public void showPreviewImgDialog(@NonNull View view,String shareUrl,Bitmap defShareBitmap) {
        // Nothing is previewed without a URL. The fallback bitmap is passed only when no direct
        // image was set.
        if(TextUtils.isEmpty(shareUrl)) return;
        PreviewImgDialog previewImgDialog = new PreviewImgDialog(getActivityContext(view));
        if(TextUtils.isEmpty(setCardImageUrl)) {
            previewImgDialog.setBitmap(defShareBitmap);
        }
        previewImgDialog.showCard(shareUrl);
        previewImgDialog.show();
    }

    @Override
    public void dismiss() {
        // Both card web views lose their shareCard interface and are destroyed after the sheet
        // closes; the save callbacks reach this through dismiss as well.
        super.dismiss();
        if (null != webCard) {
            webCard.removeJavascriptInterface("shareCard");
            webCard.destroy();
        }
        if (null != webCardLast) {
            webCardLast.removeJavascriptInterface("shareCard");
            webCardLast.destroy();
        }
    }

    public void saveBitmap(Context activityContext,boolean isChoose) {
        // Prefers the given context as the progress dialog's host and falls back to the current
        // Activity from AppManager.
        Activity activity=null;
        if(activityContext instanceof  Activity){
            activity=(Activity)activityContext;
        }else{
            activity=AppManager.getAppManager().currentActivity();
        }
        dialog = ProgressDialogUtils.showProgressDialog(activity, dialog, "正在保存...", true);
        // True picks the second card or snapshot bitmap. A null bitmap means no snapshot has been
        // taken yet, so a retry toast is shown and the sheet stays open.
        Bitmap bitmap = isChoose?fl_shareCardLastPicture:fl_shareCardPicture;
        if (null != bitmap) {
            if (!Utils.saveBitmapToAlbum(activityContext, bitmap, new NewsPicSavedListener() {
                @Override
                public void hasSaved(String fileName) {
                    ToastUtils.show(activityContext, fileName);
                    ProgressDialogUtils.disProgressDialog(dialog);
                    dismiss();
                }

                @Override
                public void onSaveImageFailed(String error) {
                    ToastUtils.show(activityContext, error);
                    ProgressDialogUtils.disProgressDialog(dialog);
                    dismiss();
                }
            })) {
                // A false return from saveBitmapToAlbum hides the progress dialog at once.
                // Otherwise the callbacks show the result toast, hide the progress dialog and
                // close the sheet.
                ProgressDialogUtils.disProgressDialog(dialog);
            }
        } else {
            ToastUtils.show(activity, "保存失败，请重试");
            ProgressDialogUtils.disProgressDialog(dialog);
        }
    }


    public void saveImg(Context activityContext,boolean isChoose) {
        // A direct image URL is the first card and is saved as-is. The chosen second card and
        // snapshot cards go through saveBitmap.
        if (!isChoose && !TextUtils.isEmpty(setCardImageUrl)) {
            Activity activity=null;
            if(activityContext instanceof  Activity){
                activity=(Activity)activityContext;
            }else{
                activity=AppManager.getAppManager().currentActivity();
            }
            dialog = ProgressDialogUtils.showProgressDialog(activity, dialog, "正在保存...", true);
            // Unlike saveBitmap, neither outcome shows a toast; both close the sheet and hide the
            // progress dialog.
            Utils.saveImageToAlbum(activityContext, setCardImageUrl, new NewsPicSavedListener() {
                @Override
                public void hasSaved(String fileName) {
                    dismiss();
                    ProgressDialogUtils.disProgressDialog(dialog);
                }

                @Override
                public void onSaveImageFailed(String error) {
                    dismiss();
                    ProgressDialogUtils.disProgressDialog(dialog);
                }
            });
        } else {
            saveBitmap(activityContext,isChoose);
        }
    }


    public void initViewHolderItem(BaseRecycleViewHolder holder, XSBBottomGridDialog.GridItem item) {
        View ll_parent = holder.getView(R.id.ll_parent);
        // Cells are square at one fifth of the screen width minus 10 px; for example, 1080 / 5 -
        // 10 gives 206 px.
        int targetWidth = DensityUtil.getScreenWidth(ll_parent.getContext()) / 5 - 10;
        ViewGroup.LayoutParams params = ll_parent.getLayoutParams();
        params.height = targetWidth;
        params.width = targetWidth;
        ll_parent.setLayoutParams(params);
        ImageView left = (ImageView) holder.getView(R.id.civ_itemLayout_left);
        TextView title = (TextView) holder.getView(R.id.rtv_itemLayout_title);
        if (item != null) {
            // A remote icon URL takes precedence over the resource icon. For a null item only the
            // size is set, and a reused cell keeps its old content.
            if(!TextUtils.isEmpty(item.iconUrl)){
                Glide.with(left).load(item.iconUrl).into(left);
            }else{
                left.setImageResource(item.iconRes);
            }
            title.setText(item.title);
        }
    }

    /**
     * Builds the share grid adapter only once; it uses the same cell layout and binding as the top
     * grid.
     */
    void initBottomAdapter() {
        if (null == bottomAdapter) {
            bottomAdapter = new BaseRecyclerAdapter<XSBBottomGridDialog.GridItem, BaseRecycleViewHolder>(R.layout.news_share_itemlayout_vertical) {

                @Override
                protected void setViewData(BaseRecycleViewHolder holder, XSBBottomGridDialog.GridItem model, int pos) {
                    initViewHolderItem(holder, model);
                }

            };
        }
    }


    public String getCardImgUrl() {
        // When the second card is selected, its URL is returned. Otherwise a non-base64 first-card
        // value such as "a.png,b" becomes "a.png".
        boolean isSaveImage = ll_cardLast != null && ll_cardLast.isSelected();//选中第二个图片
        if(isSaveImage){
            return getCardImgUrlNew();
        }
        String files = cardImgUrl;
        if (files != null && FileOpenUtilsKt.getBase64ImageTye(files) == 0 && files.contains(",")) {  //含有","就截取","前面的东西
            files = getSplit_0(files);
        }
        return files;
    }

    public String getCardImgUrlNew() {
        // Same comma handling as getCardImgUrl, but always for the second card.
        String files = cardImgUrlNew;
        if (files != null && FileOpenUtilsKt.getBase64ImageTye(files) == 0 && files.contains(",")) {  //含有","就截取","前面的东西
            files = getSplit_0(files);
        }
        return files;
    }

    /**
     * 截取","前面的东西
     *
     * @param files
     * @return
     */
    public static String getSplit_0(String files) {
        // Empty input is returned unchanged. "a,b" gives "a", ",a" gives an empty string, and ","
        // gives null because split drops trailing empty parts and leaves an empty array.
        if(TextUtils.isEmpty(files)) return files;
        if (files.contains(",")) {
            String[] files_split = files.split(",");
            if (files_split.length != 0) {
                files = files_split[0];
                return files;
            }
            return null;
        } else {
            return files;
        }
    }

    /**
     * Null or "" counts as empty, and so does "," because its split array has no elements. "a" and
     * ",a" are not empty.
     */
    public static boolean isEmpty(String files) {
        boolean result = true;
        if (TextUtils.isEmpty(files)) {
            result = true;
        } else {
            if (files.contains(",")) {
                String temp = files;
                String[] files_split = temp.split(",");
                if (files_split.length != 0) {
                    result = false;
                }
            } else {
                result = false;
            }
        }
        return result;
    }

    public void setCardImageUrl(String url,String title) {
        // Sets both the card source and the direct image, so initView loads the first card with
        // Glide, and saving or previewing the first card uses this string.
        this.cardImgUrl = this.setCardImageUrl = url;
        this.title = title;
    }

    public String getSetCardImageUrl() {
        // In type 3 there is never a direct image, and the direct image is only the first card, so
        // in both cases callers fall back to the snapshot bitmap.
        if (type == 3 || (ll_cardLast != null && ll_cardLast.isSelected())) {
            return null;
        }
        return setCardImageUrl;
    }

    public Bitmap getShareBitmap() {
        // Type 3 always yields the snapshot bitmap. Otherwise the current selection picks the
        // bitmap, which is null when the layout has no second row or the snapshot has not been
        // taken.
        if (type == 3) {
            return fl_shareCardLastPicture;
        }
        if (ll_cardLast == null) {
            return null;
        }
        return ll_cardLast.isSelected() ? fl_shareCardLastPicture : fl_shareCardPicture;
    }

    /**
     * 加载图卡
     */
    public void loadCardUrl() {
    }

    public void loadCardUrlNew() {
    }

    public void showCard(String shareData, NewsDetailBean newsDetailBean) {
        // Stores the first card's source with any non-base64 comma suffix removed, and shows
        // doc_title when both the view and the bean exist.
        if (shareData != null && FileOpenUtilsKt.getBase64ImageTye(shareData) == 0 && shareData.contains(",")) {  //含有","就截取","前面的东西
            this.cardImgUrl = getSplit_0(shareData);
        } else {
            this.cardImgUrl = shareData;
        }
        this.newsDetailBean = newsDetailBean;
        if(tv_shareLinkTypeTitle != null && newsDetailBean != null) tv_shareLinkTypeTitle.setText(newsDetailBean.doc_title);
    }

    public void showCardLink(String shareData,String desc) {
        if (shareData != null && FileOpenUtilsKt.getBase64ImageTye(shareData) == 0 && shareData.contains(",")) {  //含有","就截取","前面的东西
            this.cardImgUrl = getSplit_0(shareData);
        } else {
            this.cardImgUrl = shareData;
        }
        // The card source is stored even when desc is empty; the title changes only when both
        // arguments are non-empty.
        if (TextUtils.isEmpty(shareData)) return;
        if (TextUtils.isEmpty(desc)) return;
        this.title = desc;
        if(tv_shareLinkTypeTitle != null && !TextUtils.isEmpty(title)) tv_shareLinkTypeTitle.setText(title);
    }

    public void showCardNew(String shareData, NewsDetailBean newsDetailBean) {
        // Same handling as showCard, but for the second card.
        if (shareData != null && FileOpenUtilsKt.getBase64ImageTye(shareData) == 0 && shareData.contains(",")) {  //含有","就截取","前面的东西
            this.cardImgUrlNew = getSplit_0(shareData);
        } else {
            this.cardImgUrlNew = shareData;
        }
        this.newsDetailBean = newsDetailBean;
        if(tv_shareLinkTypeTitle != null && newsDetailBean != null) tv_shareLinkTypeTitle.setText(newsDetailBean.doc_title);
    }

    public void setRealOnClickListener(ShareUtils.OnClickListener realOnClickListener) {
        this.realOnClickListener = realOnClickListener;
    }

    public void setTopData(List<XSBBottomGridDialog.GridItem> items) {
        // Can be called before initView; the adapter is then created early, and initView reuses
        // it.
        if (null == topAdapter) {
            initTopAdapter();
        }
        topAdapter.setData(items);
        topAdapter.notifyDataSetChanged();
    }

    public void setBottomData(List<XSBBottomGridDialog.GridItem> items) {
        LogUtils.log("------------setBottomData------>");
        // Also creates the share grid adapter early if needed, and the report check in initView
        // reads these items.
        if (null == bottomAdapter) {
            initBottomAdapter();
        }
        bottomAdapter.setData(items);
        bottomAdapter.notifyDataSetChanged();
    }

    void initTopAdapter() {
        if (null == topAdapter) {
            topAdapter = new BaseRecyclerAdapter<XSBBottomGridDialog.GridItem, BaseRecycleViewHolder>(R.layout.news_share_itemlayout_vertical) {

                @Override
                protected void setViewData(BaseRecycleViewHolder holder, XSBBottomGridDialog.GridItem model, int pos) {
                    initViewHolderItem(holder, model);
                }

            };
        }
    }

    public void setShareLinkTypeFrom(String shareLinkTypeFrom) {
        this.shareLinkTypeFrom = shareLinkTypeFrom;
        // Shows the text at once if the view already exists; otherwise initView picks up the
        // stored value.
        if (null != tv_shareLinkTypeFrom && !TextUtils.isEmpty(shareLinkTypeFrom)) {
            tv_shareLinkTypeFrom.setText(shareLinkTypeFrom);
        }
    }

    public void setTopOnItemClickListener(OnItemClickListener<XSBBottomGridDialog.GridItem> topOnItemClickListener) {
        this.topOnItemClickListener = topOnItemClickListener;
    }
    public OnItemClickListener<XSBBottomGridDialog.GridItem> getTopOnItemClickListener() {
        return topOnItemClickListener;
    }


    public void setBottomOnItemClickListener(OnItemClickListener<XSBBottomGridDialog.GridItem> bottomOnItemClickListener) {
        this.bottomOnItemClickListener = bottomOnItemClickListener;
    }

    public RecyclerView getTopRecyclerView() {
        return topRecyclerView;
    }

    public RecyclerView getBottomRecyclerView() {
        return bottomRecyclerView;
    }

    public boolean isShareCard() {
        // Snapshot mode always counts as sharing a card, whatever the choose buttons say.
        if(type == 3){
            return true;
        }
        return isShareCard;
    }

    public void setShareCard(boolean shareCard) {
        isShareCard = shareCard;
    }



    @Override
    public void initWindow(Window window) {
        if (null != window) {
            // The sheet sits at the bottom of the screen.
            window.setGravity(Gravity.BOTTOM);
            // Full width at the bottom, with height fitting the content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setBottomSaveItemName(String bottomSaveItemName){
        // Must be set before getSaveCardItems and before any save tap, because the click handler
        // matches the save item by comparing its title with the current value.
        this.bottomSaveItemName=bottomSaveItemName;
    }


    public List<XSBBottomGridDialog.GridItem> getSaveCardItems() {
        // Returns a new list each time with copy-link then save, so callers can append the report
        // item without affecting other lists.
        List<XSBBottomGridDialog.GridItem> items = new ArrayList<>();
        items.add(XSBBottomGridDialog.createItem(R.mipmap.app_share_icon_link_dialog, "复制链接"));
        items.add(XSBBottomGridDialog.createItem(R.mipmap.app_share_save_icon, bottomSaveItemName));
        return items;
    }

    public BaseRecyclerAdapter<XSBBottomGridDialog.GridItem, BaseRecycleViewHolder> getBottomSaveCardAdapter(List<XSBBottomGridDialog.GridItem> items, Runnable runnable) {
        // Every cell uses the same layout and binding as the other grids.
        BaseRecyclerAdapter<XSBBottomGridDialog.GridItem, BaseRecycleViewHolder> adapter = new BaseRecyclerAdapter<XSBBottomGridDialog.GridItem, BaseRecycleViewHolder>(items, R.layout.news_share_itemlayout_vertical) {
            @Override
            protected void setViewData(BaseRecycleViewHolder holder, XSBBottomGridDialog.GridItem item, int i) {
                initViewHolderItem(holder, item);
            }
        };

        adapter.setOnItemClickListener(new com.pribevan.listener.OnItemClickListener<XSBBottomGridDialog.GridItem>() {
            @Override
            public void onItemClick(View view, XSBBottomGridDialog.GridItem data, int position) {
                // Clicks are dispatched by title text. Save notifies realOnClickListener, then
                // runs the given action or else saveImg; copy-link and report go to
                // bottomOnItemClickListener; any other title does nothing.
                if (TextUtils.equals(bottomSaveItemName, data.title)) {
                    if (null != realOnClickListener) {
                        realOnClickListener.onClick(-1);
                    }
                    if (runnable != null) {
                        runnable.run();
                    }else{
                        saveImg(getActivityContext(tv_cancel),img_ChooseLast.isSelected());
                    }
                } else if (TextUtils.equals("复制链接", data.title)) {
                    if (null != bottomOnItemClickListener) {
                        bottomOnItemClickListener.onItemClick(view, data, position, ShareDialog.this);
                    }
                } else  if (TextUtils.equals(SHARE_REPORT_TITLE, data.title)) {
                    if (null != bottomOnItemClickListener) {
                        bottomOnItemClickListener.onItemClick(view, data, position, ShareDialog.this);
                    }
                }
            }
        });

        return adapter;
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults){
        // Handles only request code 700, checks only the first grant result and does nothing when
        // img_shareCard is missing. Type 3 passes true so the snapshot bitmap is saved.
        if(null!=img_shareCard&&700==requestCode){
            // 检查该权限是否已经获取
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveImg(getActivityContext(tv_cancel),type==3||img_ChooseLast.isSelected());//保存图片
            }
        }
    }

    /**
     * 设置webview截图
     * @param webSnapshotUrl
     */
    public void setWebSnapshotUrl(String webSnapshotUrl) {
        // Read by initView in type 3 to load the snapshot page and as the URL for its preview.
        this.webSnapshotUrl = webSnapshotUrl;
    }

    public void setType(int type) {
        // A value of 3 selects snapshot mode in initView, isShareCard and getShareBitmap; any
        // other value selects card mode.
        this.type = type;
    }
}
