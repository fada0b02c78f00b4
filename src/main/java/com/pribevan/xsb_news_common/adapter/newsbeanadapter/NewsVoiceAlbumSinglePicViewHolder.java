/*
 * Binds audio-album list items built on the single-picture layout. The constructor inflates the
 * voice tag overlay and, for the small variant, centers it and sizes it to 43dp. For every non-big
 * variant, initExtra finds the title block and inflates a left or right side stub, chosen by the
 * adapter's single-picture type. bindData fills in the subtitle, episode count and remarks, then
 * uses that side layout to decide whether the title block fills the picture height or wraps its
 * content. getMaxLine supplies the title line limit, and initSubTitle inflates either the top or
 * the bottom subtitle stub.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pribevan.utils.DensityUtil;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

/**
 * 新闻列表:有声专辑单图ViewHolder
 */
public class NewsVoiceAlbumSinglePicViewHolder extends NewsSinglePicViewHolder {

    ViewStub leftStub,rightStub,topSubTitleStub,bottomSubTitleStub;
    View titleLayout,sideView;
    ViewStub voiceTagStub;
    TextView subTitleView,issueView,remarksView;
    /**
     * Copied from NewsBeanListAdapter.getSinglePicType in initExtra; 2 selects the left stub, and
     * any other value the right one.
     */
    int singlePicType;
    public NewsVoiceAlbumSinglePicViewHolder(View view, int viewType) {
        super(view,viewType);
        voiceTagStub = view.findViewById(R.id.img_voice_tag);
        subTitleView = view.findViewById(R.id.tv_subTitle);
        issueView = view.findViewById(R.id.rtv_issue);
        remarksView = view.findViewById(R.id.rtv_remarks);
        voiceTagStub.inflate();
        if (viewType== NewsBeanListAdapter.news_list_voiceAlbum_small){
            //设置小图单个view的大小
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) voiceTagStub.getLayoutParams();
            params.gravity= Gravity.CENTER;
            params.width=params.height= DensityUtil.dp2px(view.getContext(),43);
            voiceTagStub.setLayoutParams(params);
        }

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindData(int position, NewsBean bean) {
        super.bindData(position, bean);
        //标题计算行数:1行或2行
        int maxHeightLine;
        if (TextUtils.isEmpty(bean.subtitle)) {
            NewsCommonUtils.setVisibility(subTitleView, View.GONE);
            maxHeightLine = 2;
        } else {
            Object tag = XSBCoreApplication.getInstance().getTag(R.id.display_article_list_full_title, false);//显示全部标题
            maxHeightLine = tag instanceof Boolean && ((Boolean) tag) ? 2 : 1;
            NewsCommonUtils.setVisibility(subTitleView, View.VISIBLE).setText(bean.subtitle);
        }
        remarksView.setText(bean.remark);
        // A related_count of 0 hides the episode badge; any other count is shown followed by 期.
        if (bean.related_count == 0) {
            NewsCommonUtils.setVisibility(issueView, View.GONE);
        } else {
            NewsCommonUtils.setVisibility(issueView, View.VISIBLE).setText(bean.related_count + "期");
        }
        // Both views are assigned only in initExtra for non-big variants, so the big variant skips
        // this height check.
        if (titleLayout != null && sideView != null) {
            //保证高度始终相等，为图片高度
            float height = tv_title.getTextSize();
            //上下内间距
            float centerDistance = DensityUtil.dp2px(titleLayout.getContext(), 5);
            //副标题高度
            float subTileHeight = subTitleView != null && subTitleView.getVisibility() == View.VISIBLE ? subTitleView.getTextSize() : 0;
            //标题+上下内边距+副标题高度+内间距+备注高度,1行还是2行对结果影响
            int totalHeight = (int) ((maxHeightLine == 1 ? height : height * 2 + centerDistance / 2) + centerDistance + subTileHeight + centerDistance + remarksView.getTextSize())
                    + DensityUtil.dp2px(titleLayout.getContext(), 12);//12 上下padding
            //标题高度+上下padding+内间距+备注高度 == 右侧整体高度是否小于图片高度,不需要滚动
            if (picWithTag.getLayoutParams().height >= totalHeight) {
                titleLayout.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                titleLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

            }
            // Passing the same params object back through setLayoutParams makes the view request a
            // new layout with the changed height.
            titleLayout.setLayoutParams(titleLayout.getLayoutParams());
        }
    }

    @Override
    public void initExtra(int viewType) {
        if (viewType != NewsBeanListAdapter.news_list_voiceAlbum_big) {
            titleLayout = this.itemView.findViewById(R.id.ll_title);//需要放左(右)部位置
            singlePicType = NewsBeanListAdapter.getSinglePicType();
            if (singlePicType == 2) {
                leftStub = itemView.findViewById(R.id.vsb_left);
                sideView = leftStub.inflate();
            } else {
                rightStub = itemView.findViewById(R.id.vsb_right);
                sideView = rightStub.inflate();
            }
        }

    }

    @Override
    public int getMaxLine(int viewType) {//控制标题最大行数
        // Only the small variant can show a full title, capped at 200 lines when the full-title
        // tag is true; every other case is limited to one line.
        if (viewType == NewsBeanListAdapter.news_list_voiceAlbum_small) {
            Object tag = XSBCoreApplication.getInstance().getTag(R.id.display_article_list_full_title, false);//显示全部标题
            if (tag != null && tag instanceof Boolean && ((Boolean) tag)) {
                return 200;
            }
        }
        return 1;
    }

    @Override
    public void initSubTitle(boolean showBigImgModule) {
        topSubTitleStub = itemView.findViewById(R.id.vs_topSubTitle);//顶部副标题区域
        bottomSubTitleStub = itemView.findViewById(R.id.vs_bottomSubTitle);//使用立即填充模式，使用inflate之后才能findviewById;
        // Nothing is inflated unless both stubs are found; then exactly one is inflated, the top
        // stub for the big image module and the bottom stub otherwise.
        if (topSubTitleStub != null && bottomSubTitleStub != null) {
            if (showBigImgModule) {
                topSubTitleStub.inflate();
            } else {
                bottomSubTitleStub.inflate();
            }
        }
    }

}
