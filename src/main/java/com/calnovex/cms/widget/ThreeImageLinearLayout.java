/*
 * Lays out three equal, fixed-size image views in a horizontal row and loads one URL into each
 * with Glide. initViews computes the cell size once from the screen width cached by the
 * application, a dp padding and a ratio resource, then creates and adds the three views; only the
 * two-argument constructor calls it, so the row gets its children only when built that way.
 * setImageViewResouce then fills the views in order.
 */
package com.calnovex.cms.widget;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.util.DisplayUtil;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.view.SelfadaptionImageView;

public class ThreeImageLinearLayout extends LinearLayout {
	private float ratio = 1.0f;
	private SelfadaptionImageView selfadaptionImageView1;
	private SelfadaptionImageView selfadaptionImageView2;
	private SelfadaptionImageView selfadaptionImageView3;
	private int listThreeImageWithPx;
	private int listThreeImageHeightPx;
	private float listThreeArticalImageShowNormalRatio;
	private int phoneDisplayWith;
	/**
	 * Total horizontal padding in dp, subtracted from the screen width before it is split three
	 * ways.
	 */
	private int listThreeArticalImagePadding = 28;
	// 构造方法中为其赋值
	private Context context;

	public ThreeImageLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews(context, attrs);
	}

	public ThreeImageLinearLayout(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
	}

	public ThreeImageLinearLayout(Context context) {
		super(context);
		this.context = context;
	}

	private void initViews(Context context, AttributeSet attrs) {
		// 设置横向显示
		setOrientation(HORIZONTAL);

		// The cached width is stored as a string and must already be present and numeric, or
		// valueOf throws NumberFormatException.
		phoneDisplayWith = Integer.valueOf(ReaderApplication.getInstace().mCache.getAsString("phoneDisplayWith"));
		listThreeArticalImageShowNormalRatio = Float.valueOf(context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio));
		// Integer division truncates, e.g. a 1080 px screen where 28 dp is 84 px gives (1080 - 84)
		// / 3 = 332 px per image, and a ratio of 1.5 then gives a height of 221 px.
		listThreeImageWithPx = ((phoneDisplayWith - DisplayUtil.dip2px(context,listThreeArticalImagePadding)) / 3);
		listThreeImageHeightPx = (int) (listThreeImageWithPx / listThreeArticalImageShowNormalRatio);
		Loger.i("ThreeImageLinearLayout","ThreeImageLinearLayout-displayWith-" + listThreeImageWithPx + "，listThreeImageHeightPx：" + listThreeImageHeightPx);
		Loger.i("ThreeImageLinearLayout","listThreeArticalImageShowNormalRatio-" + listThreeArticalImageShowNormalRatio);
		// Each view receives the same ratio used for the cell height, both in its constructor and
		// through setRatio.
		selfadaptionImageView1 = new SelfadaptionImageView(context, attrs,listThreeArticalImageShowNormalRatio);
		selfadaptionImageView2 = new SelfadaptionImageView(context, attrs,listThreeArticalImageShowNormalRatio);
		selfadaptionImageView3 = new SelfadaptionImageView(context, attrs,listThreeArticalImageShowNormalRatio);
		selfadaptionImageView1.setRatio(listThreeArticalImageShowNormalRatio);
		selfadaptionImageView2.setRatio(listThreeArticalImageShowNormalRatio);
		selfadaptionImageView3.setRatio(listThreeArticalImageShowNormalRatio);
		// The first two views share this params object with a 6 dp right margin; the third gets
		// its own with no margin, so the row ends flush.
		LayoutParams layoutParamsThree1 = new LayoutParams(listThreeImageWithPx, listThreeImageHeightPx);
		layoutParamsThree1.rightMargin = DisplayUtil.dip2px(context, 6);

		LayoutParams layoutParamsThree3 = new LayoutParams(listThreeImageWithPx, listThreeImageHeightPx);

		this.addView(selfadaptionImageView1, 0, layoutParamsThree1);
		this.addView(selfadaptionImageView2, 1, layoutParamsThree1);
		this.addView(selfadaptionImageView3, 2, layoutParamsThree3);

	}

	public void setRatio(float ratio) {
		this.ratio = ratio;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * All three URLs must be non-null, since endsWith is called on each; a GIF is loaded with
	 * asGif and disk-cached as RESOURCE, any other image is cached with ALL, both behind the same
	 * placeholder and cross-fade.
	 */
	public void setImageViewResouce(String newPic1, String newPic2,String newPic3) {
		if (newPic1.endsWith(".gif") || newPic1.endsWith(".GIF")) {
			// GIF动图
			Glide.with(context).asGif().load(newPic1)
					.transition(DrawableTransitionOptions.withCrossFade())
					.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
					.placeholder(R.drawable.new_list_nomal_item_image)
					.into(selfadaptionImageView1);

		} else {
			Glide.with(context).load("" + newPic1)
					.transition(DrawableTransitionOptions.withCrossFade())
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.placeholder(R.drawable.new_list_nomal_item_image)
					.into(selfadaptionImageView1);
		}

		// The second and third images follow the same GIF test, each into its own view.
		if (newPic2.endsWith(".gif") || newPic2.endsWith(".GIF")) {
			// GIF动图
			Glide.with(context).asGif().load(newPic2)
					.transition(DrawableTransitionOptions.withCrossFade())
					.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
					.placeholder(R.drawable.new_list_nomal_item_image)
					.into(selfadaptionImageView2);

		} else {
			Glide.with(context).load("" + newPic2)
					.transition(DrawableTransitionOptions.withCrossFade())
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.placeholder(R.drawable.new_list_nomal_item_image)
					.into(selfadaptionImageView2);
		}

		if (newPic3.endsWith(".gif") || newPic3.endsWith(".GIF")) {
			// GIF动图
			Glide.with(context).asGif().load(newPic3)
					.transition(DrawableTransitionOptions.withCrossFade())
					.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
					.placeholder(R.drawable.new_list_nomal_item_image)
					.into(selfadaptionImageView3);

		} else {
			Glide.with(context).load("" + newPic3)
					.transition(DrawableTransitionOptions.withCrossFade())
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.placeholder(R.drawable.new_list_nomal_item_image)
					.into(selfadaptionImageView3);
		}
	}
}
