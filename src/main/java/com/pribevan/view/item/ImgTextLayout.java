/*
 * A FrameLayout compound view that inflates an image-plus-label layout, configures it from XML
 * attributes and then lets callers switch between a normal and a chosen look. The type attribute
 * picks the mode: 0 shows a text label whose content, colour and size the setters change, while 1
 * hides the label and uses the badge views to show a number. The choose state selects either the
 * two image URLs, loaded with Glide, or the two drawable resources, along with the matching text
 * colour. Unless neverShow is set, the view is made VISIBLE after a resource choose or after a URL
 * load finishes.
 */
package com.pribevan.view.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.Dimension;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.pribevan.view.CircleImageView;
import com.pribevan.view.R;

/**
 * 说明:
 * 公共item
 */
public class ImgTextLayout extends FrameLayout {
    CircleImageView civ_img;
    TextView rtv_text;
    /**
     * Badge container shown and hidden together with tv_point; setPointColor recolours its
     * GradientDrawable background.
     */
    View fl_point;
    /**
     * 0：rtv_text 1：fl_point
     */
    int type;
    TextView tv_point;
    /**
     * Defaults to true; false stacks the image above the text.
     */
    boolean ItemImg_horizontal;
    int normalColor;//默认文字颜色
    int textColor_choose;//点击文字颜色
    int img_choose;//点击图片
    boolean ImgTextLayout_TypeCenter;//内容是否居中显示
    private String normalUrl;//默认图片url
    private String chooseUrl;//选中图片url
    int leftImg;//默认图片
    public RelativeLayout fl_img;
    private boolean isChoose;
    private boolean neverShow = false;//为true时不自动显示

    public ImgTextLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.xsb_view_img_text_layout, this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImgTextLayout);
        type = typedArray.getInt(R.styleable.ImgTextLayout_ImgTextLayout_Type, 0);
        LinearLayout ll_layout = findViewById(R.id.ll_layout);
        fl_img = findViewById(R.id.fl_img);
        civ_img = findViewById(R.id.civ_img);
        rtv_text = findViewById(R.id.rtv_text);
        tv_point = findViewById(R.id.tv_point);
        fl_point = findViewById(R.id.fl_point);
        ItemImg_horizontal = typedArray.getBoolean(R.styleable.ImgTextLayout_ItemImg_horizontal, true);
        if (!ItemImg_horizontal) {//图片在上、文字在下的竖直排列
            // In vertical text mode the image box wraps its content so the label fits below it,
            // while badge mode lets the image box fill the height.
            fl_img.getLayoutParams().height = type == 0 ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT;
            fl_img.setLayoutParams(fl_img.getLayoutParams());
            rtv_text.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
            rtv_text.setLayoutParams(rtv_text.getLayoutParams());
            ll_layout.setOrientation(LinearLayout.VERTICAL);
        }

        // 图片
        leftImg = typedArray.getResourceId(R.styleable.ImgTextLayout_ItemImg, 0);
        // 文字
        String text = typedArray.getString(R.styleable.ImgTextLayout_ItemText);
        // 文字大小
        float textSize = typedArray.getDimensionPixelSize(R.styleable.ImgTextLayout_ItemTextSize, 0);
        //图片和文本间距
        float itemSpace = typedArray.getDimension(R.styleable.ImgTextLayout_ItemSpace, 0);
        // 文字颜色
        normalColor = typedArray.getColor(R.styleable.ImgTextLayout_ItemTextColor, getResources().getColor(R.color.xsb_view_itemLayout_subTitle));
        img_choose = typedArray.getResourceId(R.styleable.ImgTextLayout_ItemImg_Choose, 0);
        textColor_choose = typedArray.getColor(R.styleable.ImgTextLayout_ItemTextColor_Choose, context.getResources().getColor(R.color.xsb_view_switch_open));
        ImgTextLayout_TypeCenter = typedArray.getBoolean(R.styleable.ImgTextLayout_ImgTextLayout_TypeCenter, true);

        // Every attribute is read before this point, because a TypedArray must not be used after
        // it is recycled.
        typedArray.recycle();
        if (type == 0) {
            rtv_text.setVisibility(VISIBLE);
            tv_point.setVisibility(GONE);
            fl_point.setVisibility(GONE);
        } else {
            rtv_text.setVisibility(GONE);
        }
        //图片
        setImg(leftImg);
        // 文字
        if (type == 0) {
            // getDimensionPixelSize gives pixels, hence COMPLEX_UNIT_PX; a missing attribute
            // yields 0, which setTextSize ignores and so keeps the layout's size.
            setText(text).setTextColor(normalColor).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        // 图片和文本间距
        if (itemSpace > 0 && type == 0) {
            // Padding goes on the side facing the image: an 8px space gives padding (8,0,0,0) when
            // horizontal and (0,8,0,0) when vertical.
            rtv_text.setPadding(ItemImg_horizontal ? (int) itemSpace : 0, ItemImg_horizontal ? 0 : (int) itemSpace, 0, 0);
        }

        // As in setTextColor, a colour of 0 means "not set" and is skipped.
        if (normalColor != 0 && type == 0) {
            rtv_text.setTextColor(normalColor);

        }

        //设置角标颜色
        setPointColor(R.color.xsv_view_point_bg_color);
        // The cast needs ll_layout to sit in a ConstraintLayout, otherwise it throws; the change
        // only adds a right-to-parent constraint.
        if (ImgTextLayout_TypeCenter) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) ll_layout.getLayoutParams();
            params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            ll_layout.setLayoutParams(params);
        }
    }

    public CircleImageView getCiv_img() {
        return civ_img;
    }

    /**
     * URLs are used only when both are non-empty; otherwise resource ids are used, and a chosen id
     * of 0 leaves the current image because setImg ignores 0. In badge mode the colour change is
     * ignored.
     */
    public ImgTextLayout setChoose(boolean choose) {
        isChoose = choose;
        if (!TextUtils.isEmpty(normalUrl) && !TextUtils.isEmpty(chooseUrl)) {
            setImg(choose ? chooseUrl : normalUrl);
        } else {
            if (!neverShow) {
                setVisibility(VISIBLE);
            }
            setImg(choose ? img_choose : leftImg);
        }
        setTextColor(choose ? textColor_choose : normalColor);
        return this;
    }

    /**
     * Only stores the URLs; they take effect on the next setChoose call.
     */
    public ImgTextLayout setImageUrl(String normalUrl, String chooseUrl) {
        this.normalUrl = normalUrl;
        this.chooseUrl = chooseUrl;
        return this;
    }

    public ImgTextLayout setImg(@DrawableRes int img) {
        if (img != 0) {
            civ_img.setImageResource(img);
        }
        return this;
    }

    /**
     * An empty or null URL is ignored and the current image stays.
     */
    public ImgTextLayout setImg(String url) {
        if (!TextUtils.isEmpty(url)) {
            //按默认图片宽度加载，加载结束后显示
            int overrideWidth = -1;
            if (leftImg != 0) {
                // The default drawable's intrinsic width becomes the Glide override size for both
                // width and height, so a 48px icon makes the URL image load at 48x48.
                overrideWidth = civ_img.getResources().getDrawable(leftImg, null).getIntrinsicWidth();
            }
            Glide.with(civ_img)
                    .load(url)
                    .override(overrideWidth)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            //获取不到图片的时候直接显示
                            if (!neverShow) {
                                setVisibility(VISIBLE);
                            }
                            // Returning false lets Glide carry on with its normal failure handling
                            // after the view is shown.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (!neverShow) {
                                setVisibility(VISIBLE);
                            }
                            // Returning false lets Glide set the drawable into civ_img itself.
                            return false;
                        }
                    })
                    .into(civ_img);
        }
        return this;
    }

    /**
     * In badge mode, text starting with a digit shows the badge with that text, exactly "0" hides
     * it, and non-digit text such as "new" hides it. Empty or null text changes nothing, and in
     * text mode it cannot clear the label.
     */
    public ImgTextLayout setText(CharSequence charSequence) {
        if (type == 1) {
            if (!TextUtils.isEmpty(charSequence)) {
                if (Character.isDigit(charSequence.charAt(0))) {
                    // Both badge views are reopened only when tv_point is currently hidden.
                    if (tv_point.getVisibility() == GONE) {
                        fl_point.setVisibility(VISIBLE);
                        tv_point.setVisibility(VISIBLE);
                    }
                    if ("0".contentEquals(charSequence)) {
                        fl_point.setVisibility(GONE);
                        tv_point.setVisibility(GONE);
                    } else {
                        tv_point.setText(charSequence);
                    }
                } else {
                    fl_point.setVisibility(GONE);
                    tv_point.setVisibility(GONE);
                }
            }

        } else {
            if (!TextUtils.isEmpty(charSequence)) {
                rtv_text.setText(charSequence);
            }
        }
        return this;
    }

    /**
     * A colour of 0 is treated as absent, so fully transparent text cannot be set here.
     */
    public ImgTextLayout setTextColor(@ColorInt int textColor) {
        if (textColor != 0 && type == 0) {
            rtv_text.setTextColor(textColor);
        }
        return this;
    }

    public ImgTextLayout setTextSize(int unit, float size) {
        // A size of 0 is skipped, and the call has no effect unless type is 0.
        if (size != 0 && type == 0) {
            rtv_text.setTextSize(unit, size);
        }
        return this;
    }

    public ImgTextLayout setTextSize(@Dimension(unit = Dimension.SP) float textSize) {
        if (textSize != 0 && type == 0) {
            rtv_text.setTextSize(textSize);
        }
        return this;
    }

    /**
     * pointColor is a resource id resolved here; any background other than a GradientDrawable is
     * left untouched.
     */
    public void setPointColor(@ColorRes int pointColor) {
        if (fl_point != null && fl_point.getBackground() instanceof GradientDrawable) {
            ((GradientDrawable) fl_point.getBackground()).setColor(getResources().getColor(pointColor));
        }
    }

    //设置默认图片
    public void setLeftImg(@DrawableRes int img) {
        // A non-zero id also becomes the fallback for setChoose and the width source for URL
        // loads; 0 keeps the old default and shows nothing new.
        if (img != 0) {
            leftImg = img;
        }
        setImg(img);
    }

    public TextView getRtv_text() {
        return rtv_text;
    }

    public TextView getTv_point() {
        return tv_point;
    }

    public int getType() {
        return type;
    }

    /**
     * Only stores the value: the visibility set in the constructor stays, but later setText,
     * setTextColor and setTextSize calls follow the new type.
     */
    public void setType(int type) {
        this.type = type;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public boolean isNeverShow() {
        return neverShow;
    }

    public void setNeverShow(boolean neverShow) {
        // Checked only when the view would next be shown; it does not hide a view that is already
        // visible.
        this.neverShow = neverShow;
    }
}
