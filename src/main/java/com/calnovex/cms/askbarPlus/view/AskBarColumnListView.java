/*
 * Contract for a view that receives ask bar column pages, whether more follow lastID, and follow
 * results, each tagged with type.
 */
package com.calnovex.cms.askbarPlus.view;

import com.calnovex.cms.home.model.AskBarListResponse;
import com.calnovex.cms.welcome.view.base.BaseView;
import java.util.ArrayList;

/**
 * 问答+ column list
 */
public interface AskBarColumnListView extends BaseView {
    void setHasMoretData(boolean hasMore, int lastID, int type);

    void setAskBarColumnListData(ArrayList<AskBarListResponse.ListEntity> list, int type);

    void followResult(String result, int type);
}
