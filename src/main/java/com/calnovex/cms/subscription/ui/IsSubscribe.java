/*
 * A process-wide store of subscribed column IDs, with a lazily created singleton accessed through
 * getInstanse. The ID list is public and static, so every caller shares and mutates the same
 * object. When the list is empty, getMySubscribeList starts a SubscribeNetWork request with the
 * stored uid and returns the still-empty list. The raw result goes in through getGosn, and getDate
 * then parses it and appends its column IDs, so getGosn must come first.
 */
package com.calnovex.cms.subscription.ui;

import android.util.Log;

import com.calnovex.cms.subscription.bean.GetSubAndArticlesHotsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 初始化订阅网络请求，判断是否已订阅
 */

public class IsSubscribe {
    private static IsSubscribe isSubscribe;
    /**
     * Shared by all callers, which mutate it directly.
     */
    public static List<Integer> list = new ArrayList<>();
    private static String reuls;
    private static String uid;

    /**
     * Each call overwrites the static uid, even after the instance exists; lists only counts on
     * the call that creates the instance.
     */
    public static IsSubscribe getInstanse(String uid, List<Integer> lists) {
        IsSubscribe.uid = uid;
        if (isSubscribe == null) {
            synchronized (IsSubscribe.class) {
                if (isSubscribe == null) {
                    isSubscribe = new IsSubscribe();
                }
                // lists is copied when list is null or still empty, so the IDs passed on the first
                // call are kept.
                if (list == null || list.isEmpty()) {
                    if (lists != null) {
                        list = new ArrayList<>();
                        list.addAll(lists);
                    }

                }
            }

        }

        return isSubscribe;
    }

    /**
     * 获取我的订阅数据，IDlist
     */

    public List<Integer> getMySubscribeList() {
        // A non-empty list is returned as the same shared object.
        if (list.size() > 0) {
            Log.e("TAG", "getMySubscribeList");
            return list;
        } else {
            Log.e("TAG", "getMySubscribeList=NULL");
            // An empty list starts a fetch, and the empty list is returned until getDate fills it.
            return this.setList();
        }
    }

    /**
     * 可订阅栏目，与订阅报纸列表比对，判断是否已订阅哪些栏目
     */
    public boolean checkMySubscribeCol(int columnId) {
        list = this.getMySubscribeList();
        if (list != null && list.contains(columnId)) {
            return true;
        }
        return false;
    }

    /**
     * 更新我的订阅
     */
    public void updateMySubscribe(String uid, int columnId, int flag) {
        list = this.getMySubscribeList();
        // Flag 0 removes every copy of the ID, and any other flag appends it; e.g. adding 7 twice
        // stores two entries, and one flag-0 call removes both.
        if (flag == 0) {
            while (list.remove(Integer.valueOf(columnId))) {
                // every copy of the ID is removed
            }
        } else {
            list.add(Integer.valueOf(columnId));
        }
    }

    /**
     * 保存订阅网络请求结果
     */
    public void getGosn(String reuls) {
        // Must run before getDate; a null value makes getDate's log call throw.
        this.reuls = reuls;
    }

    /**
     * 设置订阅数据
     */

    public List<Integer> setList() {
        // Uses the uid from the last getInstanse call.
        SubscribeNetWork subscribeNetWork = new SubscribeNetWork(this.uid, this);
        subscribeNetWork.start();
        return list;

    }

    public void getDate() {
        // IDs are appended without clearing, so repeated calls duplicate entries.
        GetSubAndArticlesHotsBean submitArticles = GetSubAndArticlesHotsBean.objectFromData(reuls);
        Log.e("TAG", reuls.toString());
        if (submitArticles.getList().size() > 0) {
            for (int i = 0; i < submitArticles.getList().size(); i++) {
                list.add(submitArticles.getList().get(i).getColumnID());
                Log.e("TAG", "" + list.size() + "==============");
            }
        }
    }


}
