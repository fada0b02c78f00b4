/*
 * Shows the signed-in user's collected articles. The user id is read from the "login" preferences,
 * the list is requested from the server and parsed with Gson into myCollectList, and setAdapter
 * points datas at it and either fills the ListView or shows the no-data text. A tap opens a detail
 * screen chosen by the row's article type in datas. A long press offers a dialog that asks the
 * server to drop the article, deletes it from the local collect provider and refetches through
 * onResume. datas, myCollectList and adapter are shared by these paths and are replaced only when
 * a successful response is parsed.
 */
package com.calnovex.cms.memberCenter.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.grrb.news.R;
import com.calnovex.cms.base.BaseFragment;
import com.calnovex.cms.digital.epaper.ui.EpaperNewsDetailService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.memberCenter.adapter.CollectAdapter;
import com.calnovex.cms.memberCenter.beans.MyCollectBean;
import com.calnovex.cms.memberCenter.model.ApiMemberCenter;
import com.calnovex.cms.memberCenter.model.MemberCenterService;
import com.calnovex.cms.newsdetail.ImageViewActivity;
import com.calnovex.cms.newsdetail.LinkAndAdvDetailService;
import com.calnovex.cms.newsdetail.NewsDetailService;
import com.calnovex.cms.newsdetail.model.CollectProviderManager;
import com.calnovex.cms.provider.CollectColumn;
import com.calnovex.cms.provider.CollectProvider;
import com.calnovex.cms.util.Loger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyCollectFragment extends BaseFragment implements AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener, CallBackListener {

    @Bind(R.id.lv_my_collect)
    ListView lvMyCollect;
    @Bind(R.id.tv_no_data)
    TextView tvNoData;

    private String TAG = "MyCollectFragment";

    /**
     * Opened and closed inside getCollectList.
     */
    private Cursor cursor = null;
    /**
     * Provider content URI set in onResume; getCollectList queries it, so it needs onResume to
     * have run first.
     */
    private Uri mUri = null;
    private CollectAdapter adapter = null;
    private final static int TOOLBAR0 = 0;
    private final static int TOOLBAR1 = 1;
    /**
     * User id from the login preferences; it is 0 when none is stored, and that 0 is sent as is.
     */
    private int uid;

    /**
     * Rows behind the ListView positions; the click and long-click handlers index into it, so it
     * must match the adapter's list.
     */
    ArrayList<MyCollectBean.ListBean> datas = new ArrayList<>();

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.my_collect_fragment;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        lvMyCollect.setOnItemClickListener(this);
        lvMyCollect.setOnItemLongClickListener(this);

        SharedPreferences sp = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        // getInt falls back to 0 when no user id has been saved.
        uid = sp.getInt("userUid", 0);
        Log.e("uid---", String.valueOf(uid));

        // Two requests start here, one through MemberCenterService with the post_sid value and one
        // through this fragment's own method with sid; only the second one's response is parsed
        // and shown here.
        MemberCenterService.getInstance().MyCollectArticle(getResources().getString(R.string.post_sid), uid, 0, 1000, this);
        // 获取用户自己的收藏列表
        MyCollectArticle(getResources().getString(R.string.sid),uid,0,1000,this);
    }
    //获取收藏列表
    private ArrayList<MyCollectBean.ListBean> myCollectList;
    /**
     * Enqueues an asynchronous request for the collect list of sid and uid, starting at rowNumber
     * with pageSize rows (callers here pass 0 and 1000), and returns the Call. onStart runs before
     * the request is sent; the callbacks arrive later.
     */
    public Call MyCollectArticle(String sid, int uid, int rowNumber, int pageSize, final CallBackListener callBackListener) {
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        Call call = ApiMemberCenter.getInstance().getMyComments(ApiMemberCenter.getInstance().getMyCollectUrl(sid, uid, rowNumber,pageSize));
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    // An empty body is dropped with no callback, so neither onSuccess nor onFail
                    // fires and the list stays as it was.
                    if (response.body() != null && !response.body().toString().equals("")) {

                        // Parsing and setAdapter sit inside the listener check, so a null listener
                        // means the response is never shown; the callers here pass this, whose
                        // onSuccess is empty.
                        if (callBackListener != null) {
                            callBackListener.onSuccess(response.body().toString());
                            // 收藏列表解析
                            String myCollectResult = response.body().toString();
                            Log.e("收藏列表--", myCollectResult);
                            Gson gson = new Gson();
                            MyCollectBean myCollectBean = gson.fromJson(myCollectResult, MyCollectBean.class);
                            Log.e("beanList", myCollectBean.getList().toString());
                            // A new list is built for each response, so setAdapter receives a
                            // different object from the one the previous adapter holds.
                            myCollectList = new ArrayList<>();
                            List<MyCollectBean.ListBean> list1 = myCollectBean.getList();
                            myCollectList.addAll(list1);
                           setAdapter();
                        }
                    }
                } else {
                    // A null or non-2xx response reports onFail with an empty string.
                    if (callBackListener != null) {
                        callBackListener.onFail("");
                        Log.e("收藏列表--", String.valueOf(response));
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Network and conversion errors end here with the same empty onFail.
                if (callBackListener != null) {
                    callBackListener.onFail("");
                    Log.e("收藏列表", t.toString());
                }
            }
        });
        return call;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Points a copy of the host activity's intent at the collect provider; mUri is taken from
        // it for getCollectList. Then the list is fetched again so removals show on return.
        Intent intent = new Intent(activity.getIntent());
        intent.setData(CollectProvider.CONTENT_URI);
        intent.setAction("android.intent.action.PICK");
        mUri = intent.getData();
        MyCollectArticle(getResources().getString(R.string.sid),uid,0,1000,this);
    }

    /**
     * Reads every row of the local collect provider at mUri, newest COLLECT_TIME first, into maps
     * keyed by field name. It uses fixed column positions of CollectColumn.PROJECTION_COLLECT,
     * logs the maps and returns null without keeping them.
     */
    private ArrayList<MyCollectBean.ListBean> getCollectList() {
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        String order = "COLLECT_TIME desc";
        cursor = activity.getContentResolver().query(mUri, CollectColumn.PROJECTION_COLLECT, null, null, order);

        if (cursor != null && cursor.getCount() > 0) {
            // moveToFirst followed by the isAfterLast check walks each row once.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                HashMap<String, String> map = new HashMap<>();
                // The indexes follow the order of PROJECTION_COLLECT; column 5 feeds both theUrl
                // and theContentUrl.
                map.put("colectID", String.valueOf(cursor.getInt(0)));
                map.put("theUrl", cursor.getString(5));
                map.put("theIcon", cursor.getString(3));
                map.put("theAbstract", cursor.getString(2));
                map.put("theTitle", cursor.getString(1));
                map.put("theNewsID", String.valueOf(cursor.getInt(7)));
                map.put("middlePicPath", cursor.getString(4));
                map.put("theShareUrl", cursor.getString(8));
                map.put("theParentColumnId", String.valueOf(cursor.getInt(9)));
                map.put("theContentUrl", cursor.getString(5));
                map.put("columnId", cursor.getString(10));
                map.put("activeTime", cursor.getString(11));
                map.put("datatype", cursor.getString(12));
                map.put("extproperty", cursor.getString(13));

                list.add(map);
                cursor.moveToNext();
            }
        }

        Log.i(TAG, TAG + "-getCollectList-" + list.toString());
        cursor.close();
        return null;
    }

    /**
     * Runs on each successful, non-empty response. datas is pointed at the new list so click
     * positions line up with the new adapter. With zero items the list is hidden and the no-data
     * text is shown instead, and a null list leaves the screen unchanged.
     */
    private void setAdapter() {
        if (myCollectList != null) {
            Log.i(TAG_LOG, TAG_LOG + "-getCollectList-" + myCollectList.toString());
            datas.clear();
            datas = myCollectList;
            // A new CollectAdapter is built for each response instead of updating the old one.
            if (myCollectList.size() > 0) {
                adapter = new CollectAdapter(activity, myCollectList);
                lvMyCollect.setAdapter(adapter);
                lvMyCollect.setVisibility(View.VISIBLE);
                tvNoData.setVisibility(View.GONE);
            } else {
                lvMyCollect.setVisibility(View.GONE);
                tvNoData.setVisibility(View.VISIBLE);
                tvNoData.setText(getResources().getString(R.string.no_collect_data));
            }
        }
    }

    /**
     * Routes by articleType. "1" opens ImageViewActivity with news_id and column_id. "8" or "3"
     * opens the link screen with the article URL as newsLink. "99" opens the e-paper detail
     * screen, and any other type opens the regular news detail with the URL as column_url. For
     * example, a row with articleType 3 and fileID 120 starts LinkNewsDetailActivity with news_id
     * 120.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // String.valueOf turns the type into text for the equals checks below.
        String articleType = String.valueOf(datas.get(position).getArticleType());
        Log.e("articleType", articleType);
        if (articleType.equals("1")) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            Loger.i(TAG, "点击查看某一个图片");
            bundle.putInt("news_id", datas.get(position).getFileID());
            bundle.putInt("column_id", datas.get(position).getColumnID());
            intent.putExtras(bundle);
            intent.setClass(mContext, ImageViewActivity.class);
            activity.startActivity(intent);
        } else if (articleType.equals("8") || articleType.equals("3")) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("article_type", articleType);
            bundle.putString("news_title", datas.get(position).getTitle());
            bundle.putInt("news_id", datas.get(position).getFileID());
            bundle.putString("newsLink", datas.get(position).getArticleUrl());
            intent.putExtras(bundle);
            intent.setClass(activity, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
            activity.startActivity(intent);
        } else if ("99".equals(articleType)) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("article_type", "99");
            bundle.putString("news_title", datas.get(position).getTitle());
            bundle.putInt("news_id", datas.get(position).getFileID());
            intent.putExtras(bundle);
            intent.setClass(activity,EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("news_title", datas.get(position).getTitle());
            bundle.putInt("news_id", datas.get(position).getFileID());
            bundle.putString("column_url", datas.get(position).getArticleUrl());
            intent.putExtras(bundle);
            intent.setClass(activity, NewsDetailService.NewsDetailActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Shows a dialog of the mycollect_values entries. Picking any entry removes the article, since
     * which is not checked: the server is asked to uncollect fileID, the local provider row is
     * deleted, and the list is redrawn from the current myCollectList. Returning true consumes the
     * long press, so no item click follows it.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        MyCollectBean.ListBean map = datas.get(position);

        if (datas != null && datas.size() > 0) {
            if (map == null) return true;
            // Captured as final so the dialog callback uses the id of the pressed row even if
            // datas is replaced before the user picks.
            final int fileID = datas.get(position).getFileID();
            Log.e("fileID", String.valueOf(fileID));
            new MaterialDialog.Builder(mContext)
                    .title(getResources().getString(R.string.setting_collect))
                    .items(R.array.mycollect_values)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                            // The list is fetched again once the server has removed the article.
                            MemberCenterService.getInstance().collectArticle(fileID, uid, 0, new CallBackListener() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onFail(Object result) {
                                }

                                @Override
                                public void onSuccess(Object result) {
                                    // Calling onResume directly reruns its whole body, including
                                    // super.onResume, to start the refetch.
                                    onResume();
                                }
                            });
                            // Shown right after the request is sent, before its result is known.
                            Toast.makeText(mContext, getResources().getString(R.string.setting_collect_remove), Toast.LENGTH_SHORT).show();
                            // The refetch is asynchronous, so myCollectList below still holds the
                            // previous response. setAdapter redraws when the new one arrives.
                            // Also removes the entry from the local collect provider, keyed by the
                            // file id as a string.
                            CollectProviderManager.getInstance().deleteNews(String.valueOf(fileID));
                            ArrayList<MyCollectBean.ListBean> data = myCollectList;
                            // With an empty or missing list the ListView is hidden and the no-data
                            // text is shown.
                            if (adapter != null && data != null && data.size() > 0) {
                                adapter.setData(data);
                                adapter.notifyDataSetChanged();
                                lvMyCollect.setVisibility(View.VISIBLE);
                                tvNoData.setVisibility(View.GONE);
                            } else {
                                lvMyCollect.setVisibility(View.GONE);
                                tvNoData.setVisibility(View.VISIBLE);
                                tvNoData.setText(getResources().getString(R.string.no_collect_data));
                            }
                        }
                    }).show();
        }
        return true;
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    /**
     * Left empty: the list is drawn by setAdapter inside MyCollectArticle, which only needs this
     * listener to be non-null.
     */
    @Override
    public void onSuccess(Object result) {

    }

    @Override
    public void onFail(Object result) {

    }

    @Override
    public void showError(String msg) {

    }
}
