/*
 * Binds one comment record to each list row: the avatar (loaded by Glide with a placeholder), user
 * name, relative creation time, comment text, an optional original-article line, and a selection
 * marker. The marker's visibility follows one adapter-wide flag, and its image follows the item's
 * isDeletTag. convert reads the flag only when a row is bound, so after setShowSelect the list
 * must be refreshed before already-bound rows change.
 */
package com.android.grrb.user.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.grrb.R;
import com.android.grrb.user.bean.MyCommentBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.android.grrb.utils.DateUtils;

public class MyCommentAdapter extends BaseQuickAdapter<MyCommentBean.ListBean, BaseViewHolder> {
    /**
     * Shared by every row and read in convert on each bind, so it shows or hides the selection
     * marker for all rows at once.
     */
    private boolean isShowSelect = false;

    public MyCommentAdapter(int layoutResId) {
        super(layoutResId);
    }

    public boolean getShowSelect() {
        return isShowSelect;
    }

    public void setShowSelect(boolean showSelect) {
        isShowSelect = showSelect;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCommentBean.ListBean item) {
        ImageView imageUser = helper.getView(R.id.image_user);
        TextView textName = helper.getView(R.id.text_name);
        TextView textTime = helper.getView(R.id.text_time);
        TextView textCommentContent = helper.getView(R.id.text_comment_content);
        TextView textArticleContent = helper.getView(R.id.text_article_content);
        ImageView imagSelect = helper.getView(R.id.imag_select);

        //用户图片
        Glide.with(getContext()).asBitmap().load(item.getFaceUrl()).placeholder(R.drawable.comment_user_head_icon).into(imageUser);
        //用户名称
        textName.setText(item.getUserName());
        //发布时间
        textTime.setText(DateUtils.transRelativeTime(item.getCreateTime()));
        //评论内容
        textCommentContent.setText(item.getContent());
        // TextUtils.isEmpty is true for both null and "", so either value hides the article line.
        // The explicit GONE branch matters because rows are recycled and would otherwise keep a
        // previous item's article text.
        if (!TextUtils.isEmpty(item.getTopic())) {
            textArticleContent.setVisibility(View.VISIBLE);
            String yuanwen = getContext().getResources().getString(R.string.setting_yuanwen);
            // The label resource is placed directly before the topic with no separator between
            // them.
            textArticleContent.setText(String.format("%s%s", yuanwen, item.getTopic()));
        } else {
            textArticleContent.setVisibility(View.GONE);
        }
        //用户选择图片
        imagSelect.setVisibility(isShowSelect ? View.VISIBLE : View.GONE);
        // An image is set in both branches so a recycled row never keeps the previous item's
        // selected state.
        if (item.isDeletTag()) {
            imagSelect.setImageDrawable(getContext().getResources().getDrawable(R.drawable.comment_select));
        } else {
            imagSelect.setImageDrawable(getContext().getResources().getDrawable(R.drawable.comment_no_select));
        }
    }
}
