package com.android.grrb.comment.base;

import com.android.grrb.base.BaseFragment;
import com.android.grrb.utils.BindEventBus;

/**
 * 评论列表的基类：接收评论列表刷新事件，子类给出评论对象的类型
 */
@BindEventBus
public abstract class CommentBaseFragment extends BaseFragment {

    /**
     * 评论对象的类型（0 为稿件）
     */
    public abstract int getArticleType();
}
