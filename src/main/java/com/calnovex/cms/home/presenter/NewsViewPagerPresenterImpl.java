/*
 * Builds the channel tabs for a parent column. initialized shows the loader, fetches the child
 * columns and splits them into selected and unselected lists. The server's split is used when the
 * server change flag is set or no cached lists exist; otherwise the cached lists are used. Both
 * lists are written back to the cache under keys ending in the parent id, and the selected list
 * drives initializePageColumns.
 */
package com.calnovex.cms.home.presenter;

import android.content.Context;

import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.bean.NewColumn;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.home.view.NewsViewPageView;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.welcome.beans.ColumnsResponse;
import com.calnovex.cms.welcome.model.WelcomeService;
import com.calnovex.cms.welcome.presenter.Presenter;

import java.util.ArrayList;

public class NewsViewPagerPresenterImpl implements Presenter {

    private Context mContext;
    private NewsViewPageView mNewsViewPageView;
    private int theParentColumnId;//这个频道的父频道/ID
    private ReaderApplication readApp=null;

    public NewsViewPagerPresenterImpl(Context Context, NewsViewPageView newsViewPageView, int thisColumnId, ReaderApplication readApp){
        this.mContext = Context;
        this.mNewsViewPageView = newsViewPageView;
        this.theParentColumnId = thisColumnId;
        this.readApp = readApp;
    }

    @Override
    public void initialized() {
        this.mNewsViewPageView.showLoading();
        getColumn();
    }

    private void getColumn() {
        // The parent id is sent as a string. All splitting and cache writes happen in onSuccess.
        WelcomeService.getInstance().loadAllColumns(""+theParentColumnId, new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String s) {
                Loger.i("getColumn","-getColumn-result-:"+s);
                ColumnsResponse newResponse = ColumnsResponse.objectFromData(s);
                //先从本地缓存读取栏目
                ColumnsResponse localSelectedColumn = (ColumnsResponse)WelcomeService.getInstance().mCache.getAsObject("cache_selected_columns_"+theParentColumnId);
                ColumnsResponse localUnSelectedColumn = (ColumnsResponse)WelcomeService.getInstance().mCache.getAsObject("cache_unselected_columns_"+theParentColumnId);

                if(newResponse != null && newResponse.columns != null && newResponse.columns.size()>0 ){//如果网络返取的栏目不为空；
                    ColumnsResponse columnsResponse = new ColumnsResponse();
                    columnsResponse.columns = new ArrayList<>();
                    columnsResponse.columns.addAll(newResponse.columns);//赋值刚刚返回的到columnsResponse
                    ColumnsResponse selectedColumns = new ColumnsResponse();
                    selectedColumns.columns = new ArrayList<>();
                    ColumnsResponse unSelectedColumns = new ColumnsResponse();
                    unSelectedColumns.columns = new ArrayList<>();

                    String isServerDataChange = WelcomeService.getInstance().mCache.getAsString("serverColumnChange_"+theParentColumnId);
                    // A flag value of "1" means the server list changed. The flag is reset to "0"
                    // and the cached lists are ignored in favour of a fresh split of the server
                    // list.
                    if("1".equals(isServerDataChange)){
                        WelcomeService.getInstance().mCache.put("serverColumnChange_"+theParentColumnId,"0");//将状态设置为未变更
                        for (NewColumn col : newResponse.columns) {
                            // Columns with an empty keyword go to selected and all others go to
                            // unselected.
                            if (col.keyword.equals("")) {
                                selectedColumns.columns.add(col);
                            }else{
                                unSelectedColumns.columns.add(col);
                            }
                        }
                    }else{
                        if((localSelectedColumn != null && localSelectedColumn.columns !=null && localSelectedColumn.columns.size()>0 )|| (localUnSelectedColumn != null && localUnSelectedColumn.columns !=null && localUnSelectedColumn.columns.size()>0)){//本地有已选或未选栏目缓存，并且服务器栏目没有变更；
                            if (localSelectedColumn != null && localSelectedColumn.columns != null) {
                                // Cached lists are used as they are, so server-side additions do
                                // not show up until the change flag is set.
                                selectedColumns.columns = localSelectedColumn.columns;
                            }
                            if (localUnSelectedColumn != null && localUnSelectedColumn.columns != null) {
                                unSelectedColumns.columns = localUnSelectedColumn.columns;
                            }
                        }else{
                            // No usable cache, so the same keyword split is applied as in the
                            // changed case.
                            for (NewColumn col : newResponse.columns) {
                                if (col.keyword.equals("")) {//keyword 为空的栏目放入已选
                                    selectedColumns.columns.add(col);
                                }else{
                                    unSelectedColumns.columns.add(col);
                                }
                            }
                        }
                    }

                    // Both cache keys are rewritten on every non-empty response, including when
                    // the cached lists were reused unchanged.
                    WelcomeService.getInstance().mCache.put("cache_selected_columns_"+theParentColumnId,selectedColumns);
                    WelcomeService.getInstance().mCache.put("cache_unselected_columns_"+theParentColumnId,unSelectedColumns);

                    Loger.i("AAA","AAA-columnsResponse-1："+selectedColumns.columns.size());
                    Loger.i("AAA","AAA-columnsResponse-2："+unSelectedColumns.columns.size());

                    int mSize = selectedColumns.columns.size();
                    // At least one selected column is needed. An empty selected list shows a data
                    // error even if unselected columns exist.
                    if (selectedColumns.columns != null && mSize > 0) {
                        mNewsViewPageView.initializePageColumns(selectedColumns.columns,unSelectedColumns.columns);
                    } else {
                        mNewsViewPageView.showError(mContext.getResources().getString(R.string.data_error));
                    }
                }else{
                    mNewsViewPageView.showError(mContext.getResources().getString(R.string.data_error));
                }
                // Reached on both the success and the error branch of onSuccess. onFail only shows
                // an empty error message.
                mNewsViewPageView.hideLoading();
            }

            @Override
            public void onFail(String s) {
                Loger.e("onFail","onfail");
                mNewsViewPageView.showError("");
            }
        });
    }

}
