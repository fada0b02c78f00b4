/*
 * Shows a topic as one list. A header holds the topic image, its description and a two-column grid
 * of sub-columns; below it, each sub-column has a title row, its first articles and a load-more
 * row. initNet fetches the sub-columns for the article's link id and also reports a view event.
 * onSuccess saves the description to SharedPreferences and rebuilds mGroupData, mData and
 * mPositionData together in initViewData. A grid tap scrolls to that sub-column's title row
 * through mPositionData. The adapter's load-more listener fetches one column and splices its
 * articles into mData, and getParentColumnIndex then rebuilds the title indices.
 */
package com.android.grrb.home.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.grrb.R;
import com.android.grrb.ReadApplication;
import com.android.grrb.base.CommentSharePraiseAbsFragment;
import com.android.grrb.home.adapter.NewsAdapter;
import com.android.grrb.home.adapter.SpecialGroupAdapter;
import com.android.grrb.home.bean.AllColumnMessage;
import com.android.grrb.home.bean.Article;
import com.android.grrb.home.bean.SpecialColumnTitleArticle;
import com.android.grrb.home.bean.SpecialColumnLoadMoreArticle;
import com.android.grrb.home.bean.ColumnBean;
import com.android.grrb.home.bean.EventBean;
import com.android.grrb.home.bean.SubColumns;
import com.android.grrb.home.present.AllColumnPresentImp;
import com.android.grrb.home.present.CollectPresent;
import com.android.grrb.home.present.GetSubColumnsPresent;
import com.android.grrb.utils.GlideUtils;
import com.android.grrb.utils.Loger;
import com.android.grrb.welcome.callback.RefreshLoadMoreCallback;
import com.android.grrb.welcome.callback.RequestCallback;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import vellavio.android.com.live.player_aliba.utils.SharedPreferencesUtil;

/**
 * 新闻列表
 */
public class SpecialFragment extends CommentSharePraiseAbsFragment  implements RequestCallback<SubColumns>{
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;//刷新控件
    @BindView(R.id.recycler)
    RecyclerView mRecycler;//整个列表
    /**
     * Holds mData, with mTopView as its header view, added in initViewData.
     */
    NewsAdapter mNewsAdapter;
    ArrayList<Article> mData = new ArrayList<>();

    /**
     * Link id of the topic article, sent on every sub-column request.
     */
    private int linkID;
    private int mCid;
    private Article mArticle;
    private GetSubColumnsPresent mPresent;
    private RecyclerView mGroupRecycle;
    private ImageView mSpecailImage;
    private TextView mTextDescribe;
    private SpecialGroupAdapter mGroupAdapter;
    /**
     * One ColumnBean per sub-column, in the same order as their title rows in mData.
     */
    private ArrayList<ColumnBean> mGroupData = new ArrayList<>();
    private String description;
    private int mPositon;
    /**
     * Entry i is the mData index of sub-column i's SpecialColumnTitleArticle group header, so a tap on grid item i
     * can scroll to it.
     */
    private ArrayList<Integer> mPositionData=new ArrayList<Integer>();
    private LinearLayout mTopView;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_special_list;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        //设置刷新
        setRefreshAndLoadMoreListener(refreshLayout);

        // Created only once, so later initView calls reuse the same header and grid.
        if (mTopView == null) {
            mTopView = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.head_special, null);
        }
        mSpecailImage = mTopView.findViewById(R.id.image_head);
        mTextDescribe = mTopView.findViewById(R.id.text_describe);
        mGroupRecycle = mTopView.findViewById(R.id.recycler_head);

        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        manager.setReverseLayout(false);//设置为正常方向
        manager.setOrientation(GridLayoutManager.VERTICAL);//设置滚动方向
        mGroupRecycle.setLayoutManager(manager);
        mGroupAdapter = new SpecialGroupAdapter(R.layout.item_special_group);
        mGroupAdapter.setNewData(mGroupData);
        mGroupRecycle.setAdapter(mGroupAdapter);
        mGroupAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // mPositionData has one entry per grid cell in the same order, so the cell
                // position indexes it directly.
                int columnIndex=mPositionData.get(position);
                // The +1 in the next call is needed because the header view takes adapter position
                // 0, so mData index i is adapter row i+1. An offset of 0 puts the title row at the
                // top.
                mRecycler.scrollToPosition(columnIndex);
                Log.e("123","--------position---"+position+"-----articlePosition----"+columnIndex);
                ((LinearLayoutManager) (mRecycler.getLayoutManager())).scrollToPositionWithOffset(columnIndex + 1, 0);
            }
        });

        mNewsAdapter = new NewsAdapter(mData);

        // The load-more item is removed and the fetched articles take its place after their group.
        mNewsAdapter.setSpecialLoadMoreListener((columnBean, position) ->
                new AllColumnPresentImp().getArticleList(columnBean.getColumnID(),"",columnBean.getRowNum(),
                        columnBean.getLastFileid(),
                        true,new RefreshLoadMoreCallback<AllColumnMessage>() {
                            @Override
                            public void onSuccess(AllColumnMessage data) {
                                ArrayList<Article> list = data.getList();
                                int listSize=list.size();
                                // Finds this load-more row. If it is gone, the articles are
                                // appended at the end; otherwise they take its slot. Example: a
                                // row at 7 with 10 articles fills indices 7 to 16.
                                int index=mData.indexOf(columnBean);
                                if (index<0){
                                    index=mData.size();
                                }else{
                                    mData.remove(index);
                                }
                                mData.addAll(index,list);

                                // With lastFileid -1 and more than rowNum results, a fresh
                                // load-more item with the same settings is added after them.
                                if (columnBean.getLastFileid()==-1){
                                    // Example: with rowNum 5, 8 results and index 7, the new
                                    // load-more row goes at 7+8 = 15.
                                    int rowNum=columnBean.getRowNum();
                                    if (listSize>rowNum){
                                        SpecialColumnLoadMoreArticle specialLoadMore=new SpecialColumnLoadMoreArticle();
                                        specialLoadMore.setColumnID(columnBean.getColumnID());
                                        specialLoadMore.setLastFileid(columnBean.getLastFileid());
                                        specialLoadMore.setRowNum(columnBean.getRowNum());
                                        mData.add(index+listSize,specialLoadMore);
                                    }
                                    mGroupAdapter.notifyDataSetChanged();
                                }

                                // Inserts and removals have moved the title rows, so their indices
                                // are recomputed before the list redraws.
                                getParentColumnIndex();
                                mNewsAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onFail(String msg) {
                                // Nothing is inserted, so the load-more row stays where it was.
                                over();
                               
                            }
                        }));
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mRecycler.setNestedScrollingEnabled(false);//关键代码，平滑顺畅
        mRecycler.setHasFixedSize(true);
        mRecycler.setFocusable(false);
        mRecycler.setAdapter(mNewsAdapter);
        // Paging is done per column through the load-more rows, so the layout's own load more
        // stays off.
        refreshLayout.setEnableLoadMore(false);
    }

    public static SpecialFragment newInstance(Bundle bundle) {

        SpecialFragment fragment = new SpecialFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getBundle(Bundle bundle) {
        super.getBundle(bundle);
        // intent_article must be present, because its link id is read on the next lines.
        mArticle = (Article) bundle.getSerializable("intent_article");
        // Null when the key is absent; onSuccess overwrites it with the column description.
        description = (String) bundle.getSerializable("description");
        linkID = mArticle.getLinkID();
    }

    @Override
    protected void refreshListenner(SmartRefreshLayout refreshlayout) {
        super.refreshListenner(refreshlayout);
        // Refresh reuses the presenter created in initNet and passes 4 where the first load passes
        // 1.
        mPresent.getSubColumns(linkID, 4, "desc", this);
    }

    @Override
    protected void initNet() {
        if (mPresent == null) {
            mPresent = new GetSubColumnsPresent();
        }
        mPresent.getSubColumns(linkID, 1, "desc", this);
        // Separately reports a view of the topic article; the result is only logged.
        new CollectPresent().updateEvent(Integer.parseInt(getString(R.string.post_sid)), mArticle.getFileID()
                , mArticle.getType(), 0, new RequestCallback<EventBean>() {
                    @Override
                    public void onSuccess(EventBean data) {
                        Loger.e("123","文章浏览事件统计成功-------");
                    }

                    @Override
                    public void onFail(String msg) {

                    }
                });
    }

    @Override
    public void onSuccess(SubColumns data) {
        ColumnBean column = data.getColumn();
        description = column.getDescription();
        // Saved under the key SpecialActivity reads when it sets up its page.
        SharedPreferencesUtil.saveString("sp_key_subcolumns_",description);
        Log.e("description--",String.valueOf(description));
        initViewData(column, data.getList());
        mNewsAdapter.notifyDataSetChanged();
        over();
    }

    private void initViewData(ColumnBean column, List<AllColumnMessage> allColumnMessages) {
        // All three lists are rebuilt together, so grid cell i, title row i and mPositionData
        // entry i stay matched.
        mGroupData.clear();
        mPositionData.clear();
        mData.clear();

        //设置描述
        if (TextUtils.isEmpty(column.getDescription())) {
            mTextDescribe.setVisibility(View.GONE);
        }else {
            mTextDescribe.setVisibility(View.VISIBLE);
            mTextDescribe.setText(column.getDescription());
        }
        //设置图片
        GlideUtils.get().loadImage(Glide.with(ReadApplication.getInstance()),getContext(), column.getImgUrl(), mSpecailImage,R.drawable.new_list_nomal_item_image_big);

        // Each sub-column becomes a SpecialColumnTitleArticle header, at most 5 articles, then a SpecialColumnLoadMoreArticle
        // load-more item when it has 5 or more. Example: 3 articles gives header+3, 5 gives
        // header+5+more, and 8 gives header+first 5+more.
        for(int i=0;i<allColumnMessages.size();i++){
             ColumnBean bean = allColumnMessages.get(i).getColumn();
             mGroupData.add(bean);

             ArrayList<Article> list =allColumnMessages.get(i).getList();
             SpecialColumnTitleArticle group =new SpecialColumnTitleArticle();
             group.setColumnName(bean.getColumnName());
             mData.add(group);

             if (list.size()>5){
                 mData.addAll(list.subList(0,5));
             }else{
                 mData.addAll(list);
             }

             if (list.size()>=5){
                 SpecialColumnLoadMoreArticle loadMore=new SpecialColumnLoadMoreArticle();
                 loadMore.setColumnID(bean.getColumnID());
                 mData.add(loadMore);
             }
             // Index of the title row just added for this sub-column.
             int position=mData.indexOf(group);
              mPositionData.add(position);
        }
        mGroupAdapter.notifyDataSetChanged();
        if (mNewsAdapter != null) {
            // Removing first keeps a single header after repeated loads.
            mNewsAdapter.removeAllHeaderView();
            mNewsAdapter.addHeaderView(mTopView);
            mNewsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds mPositionData by scanning mData for SpecialColumnTitleArticle headers. This is needed once inserts
     * or removals shift their indices.
     */
    final void getParentColumnIndex(){
        // Entry i ends up as the index of the i-th title row, matching grid cell i.
        mPositionData.clear();
        for(int i=0;i<mData.size();i++){
            if (mData.get(i) instanceof SpecialColumnTitleArticle){
                mPositionData.add(i);
            }
        }
    }

    @Override
    public void onFail(String msg) {
        Loger.e("123","列表加载错误---------"+msg);
        over();
    }

    @Override
    public void setPraiseViewCount(int count, int aPos) {
        // aPos is an mData index, and the same number is passed to the adapter to redraw that row.
        mData.get(aPos).setCountPraise(count);
        mNewsAdapter.notifyItemChanged(aPos);
    }

    @Override
    public void setCommentViewCount(int count) {

    }

    @Override
    public void setShareViewCount(int count) {

    }

    @Override
    public Context getPageContext() {
        // Returns the host activity as the context for the shared comment, share and praise logic.
        return mActivity;
    }
}
