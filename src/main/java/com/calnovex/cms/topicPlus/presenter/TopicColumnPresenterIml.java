/*
 * Pages through the topics of one catalog. getTopicColumnListData builds a GET URL from the row
 * count, the last seen ID, the catalog and an optional uid. It passes the parsed TopicListBean to
 * the view, together with whether more pages exist and which topicID to request the next page
 * from. The request handle is not kept, so detachView only clears the view, and callbacks then
 * return early.
 */
package com.calnovex.cms.topicPlus.presenter;

import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.topicPlus.bean.TopicListBean;
import com.calnovex.cms.topicPlus.view.TopicColumnListView;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.welcome.presenter.Presenter;

@SuppressWarnings("ALL")
public class TopicColumnPresenterIml implements Presenter {

    private TopicColumnListView topicColumnListView;

    public TopicColumnPresenterIml(TopicColumnListView topicColumnListView) {
        this.topicColumnListView = topicColumnListView;
    }

    public void getTopicColumnListData(String uid, int rowNumber, int lastID, int catalogID) {
        BaseService.getInstance().simpleGetRequest(getTopicColumnListUrl(uid, rowNumber, lastID, catalogID), new CallBackListener<String>() {
            @Override
            public void onStart() {
                if (topicColumnListView == null) return;
                topicColumnListView.showLoading();
            }

            @Override
            public void onSuccess(String result) {
                if (topicColumnListView == null) return;
                if (!StringUtils.isBlank(result)) {
                    TopicListBean topicListBean = TopicListBean.objectFromData(result);
                    // A page counts as non-empty only if the bean parsed and its list has at least
                    // one item.
                    if (topicListBean != null && topicListBean.getList() != null && topicListBean.getList().size() > 0) {
                        // More pages are reported when the page holds at least 10 items (10 gives
                        // true, 7 gives false), regardless of rowNumber. The last item's topicID
                        // becomes the next lastID.
                        topicColumnListView.setHasMoretData(topicListBean.getList().size() >= 10,
                                ((TopicListBean.ListBean) topicListBean.getList().get(topicListBean.getList().size() - 1)).getTopicID(),
                                topicListBean);
                        topicColumnListView.getTopicColumnListData(topicListBean);
                    } else {
                        // An empty list or unparsed bean reports no more data with lastID 0 and a
                        // null list.
                        topicColumnListView.setHasMoretData(false, 0, topicListBean);
                        topicColumnListView.getTopicColumnListData(null);
                    }
                } else {
                    topicColumnListView.getTopicColumnListData(null);
                }
                // Reached on every success path, including blank replies, so loading always ends
                // after a success.
                topicColumnListView.hideLoading();
            }

            @Override
            public void onFail(String result) {
                if (topicColumnListView == null) return;
                topicColumnListView.getTopicColumnListData(null);
                topicColumnListView.hideLoading();
                topicColumnListView.showError(result);
            }
        });
    }

    private String getTopicColumnListUrl(String uid, int rowNumber, int lastID, int catalogID) {
        String url = "http://203.0.113.10/api/".replace("api/", "") + "topicApi/getTopicList?";
        // uid.trim() throws on a null uid, so callers must pass a string, and a blank uid omits
        // the parameter. For uid "", rowNumber 10, lastID 0 and catalogID 3 the URL ends
        // getTopicList?<sid value>&rowNumber=10&lastID=0&catalogID=3.
        url = url + ReaderApplication.getInstace().getResources().getString(R.string.sid) + "&rowNumber=" + rowNumber
                + "&lastID=" + lastID + (StringUtils.isBlank(uid.trim()) ? "" : "&uid=" + uid) + "&catalogID=" + catalogID;
        Loger.e("==url==",url);
        return url;
    }

    @Override
    public void initialized() {
    }

    public void detachView() {
        if (topicColumnListView != null) {
            topicColumnListView = null;
        }
    }
}
