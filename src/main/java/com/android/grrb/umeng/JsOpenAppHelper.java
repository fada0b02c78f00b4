/*
 * Opens an article that a web link names by its id. The id is parsed to a number, and the
 * article's details are fetched through ArticleDetailPresent. The chosen fields are copied into a
 * new Article, and ArticleRouteListener opens the page for it. Failures and empty results are
 * reported as short toasts.
 */
package com.android.grrb.umeng;

import android.content.Context;

import com.android.grrb.home.bean.Article;
import com.android.grrb.home.bean.ArticleDetail;
import com.android.grrb.home.listener.ArticleRouteListener;
import com.android.grrb.home.present.ArticleDetailPresent;
import com.android.grrb.viewutils.ToastUtils;
import com.android.grrb.welcome.callback.RequestCallback;

/**
 * 网页唤起应用（?view=&id=）：按稿件号取稿件并打开对应页面
 */
public class JsOpenAppHelper {
    /**
     * Created eagerly and holds no state, so one shared instance serves every call.
     */
    private static final JsOpenAppHelper instance = new JsOpenAppHelper();

    public static JsOpenAppHelper getInstance() {
        return instance;
    }

    public void getArticle(Context context, String viewType, String id) {
        int aid;
        try {
            // A non-numeric id such as "12a" makes parseInt throw, and the call ends with no
            // request and no message.
            aid = Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return;
        }
        new ArticleDetailPresent().getArticleDetail(aid, new RequestCallback<ArticleDetail>() {
            @Override
            public void onSuccess(ArticleDetail detail) {
                // A fileID of 0 counts as no article found, so nothing is opened.
                if (detail.getFileID() == 0) {
                    ToastUtils.showShort(context, "未获取到有效的稿件信息!");
                    return;
                }
                // Only the fields set below are copied from the detail; the other Article fields
                // keep their defaults.
                Article article = new Article();
                article.setFileID(detail.getFileID());
                article.setTitle(detail.getTitle());
                article.setArticleType(detail.getArticleType());
                article.setColumnID(detail.getColumnID());
                article.setColumnName(detail.getColumnName());
                article.setAbstractX(detail.getAbstractX());
                article.setCountDiscuss(detail.getCountDiscuss());
                article.setPic1(detail.getPic1());
                article.setPic2(detail.getPic2());
                article.setPic3(detail.getPic3());
                article.setArticleUrl(detail.getArticleUrl());
                new ArticleRouteListener(article).onClick(context);
            }

            @Override
            public void onFail(String errorMsg) {
                // Server and network errors reach the user only as this toast.
                ToastUtils.showShort(context, errorMsg);
            }
        });
    }
}
