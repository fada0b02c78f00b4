/*
 * Bottom share sheet with two rows of share targets and an optional card area for a shared image,
 * a web snapshot or neither. Callers configure it before it is built: card URL and titles
 * (showCard, showCardLink), source text, type, shareBitmap and listeners. initView reads these
 * once to decide what to show. The left and right choose arrows swap the bottom row between the
 * normal share targets and a single save-to-local item, and record the choice in isShareCard.
 * Saving itself is passed on to a NewsPicStartSavedListener, and the permission callback for
 * request code 700 retries it once permission is granted.
 */
package com.pribevan.mvp.dialog;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.mvp.R;
import com.pribevan.utils.DensityUtil;
import com.pribevan.view.dialog.XSBBottomDialog;
import com.pribevan.view.dialog.XSBBottomGridDialog;
import com.selrovel.core.common.glide.GlideApp;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * describe:分享弹出框
 */
public class ShareDialog extends XSBBottomDialog<XSBBottomGridDialog.GridItem> {
    RecyclerView topRecyclerView;
    //上面recycleView的适配器
    BaseRecyclerAdapter<XSBBottomGridDialog.GridItem, BaseRecycleViewHolder> topAdapter;
    RecyclerView bottomRecyclerView;
    //下面recycleView的适配器
    BaseRecyclerAdapter<XSBBottomGridDialog.GridItem, BaseRecycleViewHolder> bottomAdapter;
    //上面的监听
    OnItemClickListener<XSBBottomGridDialog.GridItem> topOnItemClickListener;
    //下面的监听
    OnItemClickListener<XSBBottomGridDialog.GridItem> bottomOnItemClickListener;
    //取消
    TextView tv_cancel;
    //左卡片
    View ll_cardLeft;
    //右卡片
    View ll_cardRight;
    //左选中箭头;
    ImageView img_leftChoose;
    //右选中箭头;
    ImageView img_rightChoose;
    //分享卡片
    View fl_shareCard;
    //分享卡片图片
    ImageView img_shareCard;
    //是否是分享卡片
    boolean isShareCard;
    //分享到哪里
    TextView tv_shareLinkTypeFrom;
    //分享标题
    TextView tv_shareLinkTypeTitle;
    //卡片分享地址，为空的时候不显示图片
    String cardImgUrl;
    //下面保存图片的适配器
    BaseRecyclerAdapter<XSBBottomGridDialog.GridItem, BaseRecycleViewHolder> bottomSaveCardAdapter;
    //为3时分享网页截图
    public int type;

    public ShareDialog(@NonNull Context context) {
        this(context, R.style.mvp_share_dialog_bottom);
    }

    public ShareDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Receives the snapshot bitmap when the web snapshot area is tapped. When it is not set, a
     * PreviewImgDialog shows the bitmap instead.
     */
    public interface OnSnapshotClickListener {
        void onClick(View view, Bitmap flWebSnapshotBitmap);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * The adapter click handler reads this field when the click happens, so setting it after
     * initView still takes effect.
     */
    public void setTopOnItemClickListener(OnItemClickListener<XSBBottomGridDialog.GridItem> topOnItemClickListener) {
        this.topOnItemClickListener = topOnItemClickListener;
    }

    public void setBottomOnItemClickListener(OnItemClickListener<XSBBottomGridDialog.GridItem> bottomOnItemClickListener) {
        this.bottomOnItemClickListener = bottomOnItemClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mvp_news_dialog_share_layout;
    }

    @Override
    public void initView() {
        setCanceledOnTouchOutside(true);
        topRecyclerView = findViewById(R.id.topRecyclerView);
        tv_shareLinkTypeTitle = findViewById(R.id.tv_shareLinkTypeTitle);

        // Both list adapters start with no data and share one item layout and initViewHolderItem.
        // setTopData and setBottomData dereference these adapters, so they need initView to have
        // run first.
        topAdapter = new BaseRecyclerAdapter<XSBBottomGridDialog.GridItem, BaseRecycleViewHolder>(R.layout.mvp_news_share_itemlayout_vertical) {
            @Override
            protected void setViewData(BaseRecycleViewHolder mHolder, XSBBottomGridDialog.GridItem data, int pos) {
                initViewHolderItem(mHolder, data);
            }
        };
        topRecyclerView.setAdapter(topAdapter);
        topAdapter.setOnItemClickListener(new com.pribevan.listener.OnItemClickListener<XSBBottomGridDialog.GridItem>() {
            @Override
            public void onItemClick(View view, XSBBottomGridDialog.GridItem mData, int position) {
                if (topOnItemClickListener != null) {
                    // Passes this dialog as the fourth argument along with the clicked item and
                    // its position.
                    topOnItemClickListener.onItemClick(view, mData, position, ShareDialog.this);
                }
            }
        });

        bottomRecyclerView = findViewById(R.id.bottomRecyclerView);
        bottomAdapter = new BaseRecyclerAdapter<XSBBottomGridDialog.GridItem, BaseRecycleViewHolder>(R.layout.mvp_news_share_itemlayout_vertical) {
            @Override
            protected void setViewData(BaseRecycleViewHolder mHolder, XSBBottomGridDialog.GridItem data, int pos) {
                initViewHolderItem(mHolder, data);
            }
        };
        bottomRecyclerView.setAdapter(bottomAdapter);
        bottomAdapter.setOnItemClickListener(new com.pribevan.listener.OnItemClickListener<XSBBottomGridDialog.GridItem>() {
            @Override
            public void onItemClick(View view, XSBBottomGridDialog.GridItem mData, int position) {
                if (bottomOnItemClickListener != null) {
                    bottomOnItemClickListener.onItemClick(view, mData, position, ShareDialog.this);
                }
            }
        });
        tv_cancel = findViewById(R.id.tv_cancel);
        if (tv_cancel != null) {
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //关闭
                    dismiss();
                }
            });
        }

        // The right handler below also uses img_leftChoose, which is looked up only afterwards.
        // That works because the handler runs on a click, after initView has finished.
        ll_cardRight = findViewById(R.id.ll_cardRight);
        ll_cardLeft = findViewById(R.id.ll_cardLeft);
        fl_shareCard = findViewById(R.id.fl_shareCard);
        img_shareCard = findViewById(R.id.img_shareCard);
        img_rightChoose = findViewById(R.id.img_rightChoose);
        if (img_rightChoose != null) {
            img_rightChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //右
                    img_rightChoose.setImageResource(R.drawable.news_share_card_select_btn);
                    img_leftChoose.setImageResource(R.drawable.news_share_card_unselect_btn);
                    ll_cardRight.setBackgroundResource(R.drawable.mvp_news_share_dialog_card_right_selector);
                    ll_cardLeft.setBackgroundResource(R.drawable.mvp_news_share_dialog_card_left_normal);
                    // Choosing the right card restores the normal bottom share targets and marks
                    // the share as not a card.
                    bottomRecyclerView.setAdapter(bottomAdapter);
                    isShareCard = false;
                }
            });
        }

        img_leftChoose = findViewById(R.id.img_leftChoose);
        if (img_leftChoose != null) {
            img_leftChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //左
                    img_leftChoose.setImageResource(R.drawable.news_share_card_select_btn);
                    img_rightChoose.setImageResource(R.drawable.news_share_card_unselect_btn);
                    ll_cardLeft.setBackgroundResource(R.drawable.news_share_dialog_card_left_selector);
                    ll_cardRight.setBackgroundResource(R.drawable.news_share_dialog_card_right_normal);
                    // bottomSaveCardAdapter exists only when cardImgUrl was non-empty in initView.
                    // Otherwise this call sets a null adapter and the bottom row shows nothing.
                    bottomRecyclerView.setAdapter(bottomSaveCardAdapter);
                    isShareCard = true;
                }
            });
        }

        tv_shareLinkTypeFrom = findViewById(R.id.tv_shareLinkTypeFrom);
        if (tv_shareLinkTypeFrom != null) {
            // Source text precedence: an explicit shareLinkTypeFrom first, then the shareFrom_all
            // string if it is non-empty, then shareFrom formatted with the app name.
            if (!TextUtils.isEmpty(shareLinkTypeFrom)) {
                tv_shareLinkTypeFrom.setText(shareLinkTypeFrom);
            } else {
                String shareFromAll = tv_shareLinkTypeFrom.getResources().getString(R.string.news_share_dialog_shareFrom_all);
                if (TextUtils.isEmpty(shareFromAll)) {
                    tv_shareLinkTypeFrom.setText(tv_shareLinkTypeFrom.getResources().getString(R.string.news_share_dialog_shareFrom, tv_shareLinkTypeFrom.getResources().getString(R.string.app_name)));
                } else {
                    tv_shareLinkTypeFrom.setText(shareFromAll);
                }
            }
        }

        ll_shareCard = findViewById(R.id.ll_shareCard);
        // The card image is shown only when a card URL was set before initView.
        img_shareCard.setVisibility(TextUtils.isEmpty(cardImgUrl) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(cardImgUrl) && img_shareCard != null) {
            List<XSBBottomGridDialog.GridItem> saveCardList = new ArrayList<>();
            // The save row always holds exactly this one item, labelled "保存到本地" (save to local).
            XSBBottomGridDialog.GridItem saveCard = XSBBottomGridDialog.createItem(R.mipmap.app_share_save_icon, "保存到本地");
            saveCardList.add(saveCard);
            bottomSaveCardAdapter = new BaseRecyclerAdapter<XSBBottomGridDialog.GridItem, BaseRecycleViewHolder>(saveCardList, R.layout.mvp_news_share_itemlayout_vertical) {
                @Override
                protected void setViewData(BaseRecycleViewHolder mHolder, XSBBottomGridDialog.GridItem data, int pos) {
                    initViewHolderItem(mHolder, data);
                }
            };
            bottomSaveCardAdapter.setOnItemClickListener(new com.pribevan.listener.OnItemClickListener<XSBBottomGridDialog.GridItem>() {
                @Override
                public void onItemClick(View view, XSBBottomGridDialog.GridItem mData, int position) {
                    // Every click goes to saveImg, which ignores its ImageView argument and only
                    // notifies startSavedListener.
                    saveImg(img_shareCard);
                }
            });

            String cardImgUrl = this.cardImgUrl;
            if (!TextUtils.isEmpty(cardImgUrl)) {
                // Same sizing as PreviewImgDialog: decoded at full resolution and fitted with
                // centerInside.
                GlideApp.with(img_shareCard)
                        .load(cardImgUrl)
                        .override(Target.SIZE_ORIGINAL).centerInside().into(img_shareCard);
            }
        }

        fl_shareCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read when the click happens, so a URL changed later through
                // showCard is the one that gets previewed.
                String imgUrl = cardImgUrl;
                if (!TextUtils.isEmpty(imgUrl)) {
                    // Built from the unwrapped context returned by getActivityContext rather than
                    // the view's own context.
                    PreviewImgDialog dialog = new PreviewImgDialog(getActivityContext(v));
                    dialog.showCard(imgUrl);
                    dialog.show();
                }
            }
        });
        if (tv_shareLinkTypeTitle != null) {
            // A card_title set before initView fills the title first. A non-empty title from
            // showCardLink can replace it further down.
            if (card_title != null) tv_shareLinkTypeTitle.setText(card_title);
        }

        flWebSnapshot = findViewById(R.id.flWebSnapshot);
        // Snapshot mode needs both type 3 and a non-null bitmap. It hides the card area, and
        // isShareCard() then returns true whatever the arrows say.
        if (type == 3 && shareBitmap != null) {
            if (flWebSnapshot != null) {
                flWebSnapshot.setVisibility(View.VISIBLE);
                // This local variable shadows the img_shareCard field and refers to the separate
                // img_web_shareCard view.
                ImageView img_shareCard = findViewById(R.id.img_web_shareCard);
                if (img_shareCard != null)
                    img_shareCard.setImageBitmap(shareBitmap);

                flWebSnapshot.setOnClickListener(v -> {

                    // A registered listener replaces the default preview, so no PreviewImgDialog
                    // opens in that case.
                    if (onSnapshotClickListener != null)
                        onSnapshotClickListener.onClick(v, shareBitmap);
                    else {
                        PreviewImgDialog dialog = new PreviewImgDialog(getActivityContext(v));
                        dialog.setShareBitmap(shareBitmap);
                        dialog.show();
                    }

                });
            }
            ll_shareCard.setVisibility(View.GONE);
        } else {
            // Outside snapshot mode, the card area is shown only when cardImgUrl is non-empty, and
            // the snapshot area is hidden.
            if (TextUtils.isEmpty(cardImgUrl)) {
                //url为空隐藏布局
                ll_shareCard.setVisibility(View.GONE);
            } else {
                ll_shareCard.setVisibility(View.VISIBLE);
                // showCard writes the card title again. The showCardLink title is applied after
                // it, so it wins when both are set: card_title "A" with title "B" shows "B".
                showCard(cardImgUrl, card_title);
                if (!TextUtils.isEmpty(title) && tv_shareLinkTypeTitle != null && !TextUtils.isEmpty(title)) {
                    tv_shareLinkTypeTitle.setText(title);
                }
                // loadCardUrl does nothing in this class. It is called only when the card area
                // becomes visible.
                loadCardUrl();
            }
            if (flWebSnapshot != null)
                flWebSnapshot.setVisibility(View.GONE);
        }
        initWindow(getWindow());
    }

    public void loadCardUrl() {
    }

    /**
     * Removes one layer of wrapping. A ContextThemeWrapper returns its base context; any other
     * context is returned unchanged, so a doubly wrapped context still yields a wrapper.
     */
    public Context getActivityContext(View v) {
        return v.getContext() instanceof ContextThemeWrapper ?
                ((ContextThemeWrapper) v.getContext()).getBaseContext() : v.getContext();

    }

    public void initViewHolderItem(BaseRecycleViewHolder mHolder, XSBBottomGridDialog.GridItem data) {
        View ll_parent = mHolder.getView(R.id.ll_parent);
        //item宽高按屏幕宽度的1/5计算
        int width = DensityUtil.getScreenWidth(ll_parent.getContext()) / 5 - 10;
        ViewGroup.LayoutParams params = ll_parent.getLayoutParams();
        params.width = width;
        params.height = width;
        ll_parent.setLayoutParams(params);
        ImageView civ_itemLayout_left = (ImageView) mHolder.getView(R.id.civ_itemLayout_left);
        TextView rtv_itemLayout_title = (TextView) mHolder.getView(R.id.rtv_itemLayout_title);
        // With null data the size is still applied, but the icon and title keep whatever the
        // recycled view held.
        if (data != null) {
            // A non-empty iconUrl is loaded with Glide and takes precedence. Otherwise the local
            // iconRes is used.
            if (!TextUtils.isEmpty(data.iconUrl)) {
                Glide.with(civ_itemLayout_left).load(data.iconUrl).into(civ_itemLayout_left);
            } else {
                civ_itemLayout_left.setImageResource(data.iconRes);
            }
            rtv_itemLayout_title.setText(data.title);
        }
    }

    @Override
    public void initWindow(Window window) {
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full width and only as tall as its content, anchored to the bottom of the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public RecyclerView getTopRecyclerView() {
        return topRecyclerView;
    }

    public RecyclerView getBottomRecyclerView() {
        return bottomRecyclerView;
    }

    public void setStartSavedListener(NewsPicStartSavedListener startSavedListener) {
        this.startSavedListener = startSavedListener;
    }

    /**
     * Throws a NullPointerException if called before initView, because topAdapter is created
     * there.
     */
    public void setTopData(List<XSBBottomGridDialog.GridItem> data) {
        topAdapter.setData(data);
    }

    public void setBottomData(List<XSBBottomGridDialog.GridItem> data) {
        bottomAdapter.setData(data);
    }

    /**
     * Stores the URL and title and updates the title view if it already exists. Image loading and
     * card visibility are decided only in initView, so a later call only changes the title text
     * and the URL used for preview and save.
     */
    public void showCard(String cardUrl, String title) {
        cardImgUrl = cardUrl;
        card_title = title;
        if (tv_shareLinkTypeTitle != null && title != null) {
            tv_shareLinkTypeTitle.setText(title);
        }
    }

    public boolean isShareCard() {
        // Example: with type 3 and a bitmap set, this returns true even when the right card is
        // selected.
        return isShareCard || (type == 3 && shareBitmap != null);//网页截图分享也按分享卡片处理
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        String cardImgUrl = this.cardImgUrl;
        // Nothing is saved without a card URL or while the card image view has not been looked up.
        if (!TextUtils.isEmpty(cardImgUrl) && img_shareCard != null) {
            // Only request code 700 is handled, and only the first grant result is checked, so the
            // first permission in the request decides the retry.
            if (700 == requestCode) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveImg(img_shareCard);
                }
            }
        }
    }

    /**
     * 保存分享卡片图片
     */
    public void saveImg(ImageView preview) {
        String cardImgUrl = this.cardImgUrl;
        // An empty card URL skips saving entirely, even if a listener is registered.
        if (!TextUtils.isEmpty(cardImgUrl)) {
            if (startSavedListener != null)
                startSavedListener.startSave();
        }
    }

    public OnItemClickListener<XSBBottomGridDialog.GridItem> getTopOnItemClickListener() {
        return topOnItemClickListener;
    }

    public OnItemClickListener<XSBBottomGridDialog.GridItem> getBottomOnItemClickListener() {
        return bottomOnItemClickListener;
    }

    public String getCardImgUrl() {
        return cardImgUrl;
    }

    /**
     * Stored for initView. Also applied immediately if the view already exists, but an empty value
     * never clears the text.
     */
    public void setShareLinkTypeFrom(String shareLinkTypeFrom) {
        this.shareLinkTypeFrom = shareLinkTypeFrom;
        if (tv_shareLinkTypeFrom != null && !TextUtils.isEmpty(shareLinkTypeFrom)) {
            tv_shareLinkTypeFrom.setText(shareLinkTypeFrom);
        }
    }

    public void showCardLink(String imgUrl, String title) {
        // The URL is always replaced, but the title only when both arguments are non-empty. For
        // example showCardLink("", "T") clears the URL and keeps the previous title.
        cardImgUrl = imgUrl;
        if (!TextUtils.isEmpty(imgUrl) && !TextUtils.isEmpty(title)) {
            this.title = title;
            if (tv_shareLinkTypeTitle != null && !TextUtils.isEmpty(title)) {
                tv_shareLinkTypeTitle.setText(title);
            }
        }
    }


    /**
     * Set by showCardLink. In initView it replaces card_title on the title view when the card area
     * is shown.
     */
    String title;
    private String shareLinkTypeFrom;
    NewsPicStartSavedListener startSavedListener;
    private XSBBottomGridDialog.GridItem topForumShareItem;
    private Function2<XSBBottomGridDialog.GridItem, AppCompatDialog, Unit> topForumShareItemFunction2;
    /**
     * Set by showCard and applied in initView whatever the display mode is.
     */
    String card_title;
    View flWebSnapshot;
    OnSnapshotClickListener onSnapshotClickListener;
    /**
     * Used only together with type == 3, for the web snapshot thumbnail, its preview and
     * isShareCard.
     */
    public Bitmap shareBitmap;
    /**
     * Card container, hidden in snapshot mode or when there is no card URL.
     */
    View ll_shareCard;

    public void setTopForumShareItem(XSBBottomGridDialog.GridItem topForumShareItem) {
        this.topForumShareItem = topForumShareItem;
    }

    public XSBBottomGridDialog.GridItem getTopForumShareItem() {
        return topForumShareItem;
    }

    public void setTopForumShareItemFunction2(Function2<XSBBottomGridDialog.GridItem, AppCompatDialog, Unit> topForumShareItemFunction2) {
        this.topForumShareItemFunction2 = topForumShareItemFunction2;
    }

    public Function2<XSBBottomGridDialog.GridItem, AppCompatDialog, Unit> getTopForumShareItemFunction2() {
        return topForumShareItemFunction2;
    }

    public void setOnSnapshotClickListener(OnSnapshotClickListener onSnapshotClickListener) {
        this.onSnapshotClickListener = onSnapshotClickListener;
    }
}
