/*
 * Persists a subscribed and an unsubscribed column list as Gson JSON strings in the
 * sp_name_columns preferences file. Keys carry the ID of the first parent column from
 * AppDateCommon. compareServiceAndLocal reconciles a server column list with both stored lists: it
 * appends server columns that are new to the subscribed list and drops stored columns the server
 * no longer has. It also records the server order in static lists that setListOrder sorts by, so
 * compareServiceAndLocal must run before setListOrder. The shared Gson is created lazily by
 * whichever accessor runs first.
 */
package com.android.grrb.utils;

import android.app.Activity;

import com.android.grrb.helper.AppDateCommon;
import com.android.grrb.home.bean.ColumnsBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import vellavio.android.com.live.player_aliba.utils.SharedPreferencesUtil;

public class SpColumnsHelper {

    private static Gson mGson;

    /**
     * Column IDs in server order, rebuilt by compareServiceAndLocal and read by setListOrder; it
     * is null until the first compare.
     */
    private static ArrayList<Integer> serviceIDList;

    /**
     * Column names in the same server order as serviceIDList.
     */
    private static ArrayList<String> serviceStrList;

    /**
     * Serialises the whole list and overwrites the stored subscribed value; it does not merge with
     * what was saved before.
     */
    public static void saveSubColumnsMessage(Activity mActivity, List<ColumnsBean> mColumns) {
        if (mGson == null) {
            mGson = new Gson();
        }

        // Keys are scoped by the first parent column's ID, so parentColumns must be non-empty; an
        // ID of 5 stores under sp_key_subcolumns_5.
        int uniqueCode = AppDateCommon.getInstance().parentColumns.get(0).columnID;
        String str = mGson.toJson(mColumns);
        SharedPreferencesUtil.newInstance(mActivity, "sp_name_columns");
        SharedPreferencesUtil.saveString("sp_key_subcolumns_" + uniqueCode, str);
    }

    public static void saveUnSubColumnsMessage(Activity mActivity, List<ColumnsBean> mColumns) {
        if (mGson == null) {
            mGson = new Gson();
        }

        int uniqueCode = AppDateCommon.getInstance().parentColumns.get(0).columnID;
        String str = mGson.toJson(mColumns);
        SharedPreferencesUtil.newInstance(mActivity, "sp_name_columns");
        SharedPreferencesUtil.saveString("sp_key_unsubcolumns_" + uniqueCode, str);
    }

    public static String getSubColumnsMessage(Activity mActivity) {
        if (mGson == null) {
            mGson = new Gson();
        }

        int uniqueCode = AppDateCommon.getInstance().parentColumns.get(0).columnID;
        SharedPreferencesUtil.newInstance(mActivity, "sp_name_columns");
        String str = SharedPreferencesUtil.getString("sp_key_subcolumns_" + uniqueCode, "");

        return str;
    }

    public static String getUnSubColumnsMessage(Activity mActivity) {
        if (mGson == null) {
            mGson = new Gson();
        }

        int uniqueCode = AppDateCommon.getInstance().parentColumns.get(0).columnID;
        SharedPreferencesUtil.newInstance(mActivity, "sp_name_columns");
        String str = SharedPreferencesUtil.getString("sp_key_unsubcolumns_" + uniqueCode, "");

        return str;
    }

    public static List<ColumnsBean> getSubColumnsList(Activity mActivity) {
        if (mGson == null) {
            mGson = new Gson();
        }

        List<ColumnsBean> myAllColumns;
        int uniqueCode = AppDateCommon.getInstance().parentColumns.get(0).columnID;
        SharedPreferencesUtil.newInstance(mActivity, "sp_name_columns");
        String json = SharedPreferencesUtil.getString("sp_key_subcolumns_" + uniqueCode, "");

        // With nothing saved, the JSON is empty and Gson returns null, so callers must handle a
        // null list.
        myAllColumns = mGson.fromJson(json, new TypeToken<List<ColumnsBean>>() {
        }.getType());

        return myAllColumns;
    }

    public static List<ColumnsBean> getUnSubColumnsList(Activity mActivity) {
        if (mGson == null) {
            mGson = new Gson();
        }

        List<ColumnsBean> myAllColumns;
        int uniqueCode = AppDateCommon.getInstance().parentColumns.get(0).columnID;
        SharedPreferencesUtil.newInstance(mActivity, "sp_name_columns");
        String json = SharedPreferencesUtil.getString("sp_key_unsubcolumns_" + uniqueCode, "");
        myAllColumns = mGson.fromJson(json, new TypeToken<List<ColumnsBean>>() {
        }.getType());

        return myAllColumns;
    }

    /**
     * serviceList is changed in place: on return it holds only the server columns found in neither
     * stored list.
     */
    public static void compareServiceAndLocal(Activity mActivity, List<ColumnsBean> serviceList) {
        // Rebuilt on every call, and filled before the loop below removes entries, so the full
        // server order is kept.
        serviceIDList = new ArrayList<>();
        serviceStrList = new ArrayList<>();
        for (int i = 0; i < serviceList.size(); i++) {
            serviceIDList.add(serviceList.get(i).getColumnID());
            serviceStrList.add(serviceList.get(i).getColumnName());

            Loger.e("123", "-------------------111---" + serviceList.get(i).getColumnID());
            Loger.e("123", "-------------------111---" + serviceList.get(i).getColumnName());
        }

        List<ColumnsBean> myColumns = getSubColumnsList(mActivity);
        List<ColumnsBean> myColumns2 = getUnSubColumnsList(mActivity);

        // Walks backwards so that removing index i does not shift entries not yet visited. For
        // example, server [A,B,C], subscribed [A,D] and unsubscribed [B] leave serviceList [C],
        // myColumns [D] and myColumns2 empty.
        for (int i = serviceList.size() - 1; i >= 0; i--) {
            ColumnsBean serviceListBean = serviceList.get(i);
            //服务端栏目与本地已订阅/未订阅栏目相同的，两边都删除，剩下的即为新增或已失效的栏目
            if (myColumns != null) {
                for (int j = myColumns.size() - 1; j >= 0; j--) {
                    ColumnsBean myColumnsBean = myColumns.get(j);
                    if (serviceListBean.getColumnID() == myColumnsBean.getColumnID()) {
                        serviceList.remove(i);
                        myColumns.remove(j);
                    }
                }
            }
            if (myColumns2 != null) {
                for (int j = myColumns2.size() - 1; j >= 0; j--) {
                    ColumnsBean myColumnsBean = myColumns2.get(j);
                    if (serviceListBean.getColumnID() == myColumnsBean.getColumnID()) {
                        serviceList.remove(i);
                        myColumns2.remove(j);
                    }
                }
            }
        }

        //服务端新增的栏目追加到我的订阅栏目
        if (serviceList.size() != 0) {
            // Reads the stored subscribed list again, because myColumns was pruned above; new
            // server columns go at its end, and nothing is appended when no list was stored.
            if (getSubColumnsList(mActivity) != null) {
                List<ColumnsBean> myAllListColumns = getSubColumnsList(mActivity);
                myAllListColumns.addAll(serviceList);
                saveSubColumnsMessage(mActivity, myAllListColumns);
            }
        }

        //删除 我的订阅栏目中服务端已不存在的栏目
        if (myColumns != null) {
            if (myColumns.size() != 0) {
                List<ColumnsBean> myAllListColumns = getSubColumnsList(mActivity);
                // Reads again after the append above so new columns are kept; removeAll matches
                // entries by ColumnsBean.equals, because these objects come from a separate parse.
                myAllListColumns.removeAll(myColumns);
                saveSubColumnsMessage(mActivity, myAllListColumns);
            }
        }

        //删除 未订阅栏目中服务端已不存在的栏目
        if (getUnSubColumnsList(mActivity) != null) {
            if (myColumns2 != null) {
                if (myColumns2.size() != 0) {
                    // Leftover unsubscribed entries matched no server column, so they are dropped
                    // from the stored unsubscribed list.
                    List<ColumnsBean> myAllListColumns2 = getUnSubColumnsList(mActivity);
                    myAllListColumns2.removeAll(myColumns2);
                    saveUnSubColumnsMessage(mActivity, myAllListColumns2);
                }
            }
        }
    }

    /**
     * Sorts the given list in place by each column's position in serviceIDList, so serviceIDList
     * must be non-null. IDs absent from it get -1 and sort first; with server order [7,3], cached
     * [3,7] becomes [7,3].
     */
    public static List<ColumnsBean> setListOrder(List<ColumnsBean> mQueryCacheColumns) {
        Collections.sort(mQueryCacheColumns, (o1, o2) -> {
            int index1 = serviceIDList.indexOf(o1.getColumnID());
            int index2 = serviceIDList.indexOf(o2.getColumnID());
            int index3 = serviceIDList.indexOf(o1.getColumnName());
            int index4 = serviceIDList.indexOf(o2.getColumnName());

            return index1 - index2;
        });
        return mQueryCacheColumns;
    }
}
