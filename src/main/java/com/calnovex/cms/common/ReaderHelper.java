/*
 * Static helpers that build cache file names and request URLs for column data, read cached column
 * lists from device storage, and merge a column's article list with its ads. columnsDocGenerate
 * downloads the column JSON to a path built by getColumnFileName. getServiceColumns later reads
 * that same path, parses it into Column objects and records the returned version through
 * upColumnVersionByType. getColumnArticalsList splits articles and live ads into a pinned part and
 * a content part, and places ads by their adOrder using findAdvIndex. It leaves the size of the
 * pinned part in the shared static topColumnAndAdvCount, which callers read after the call.
 */
package com.calnovex.cms.common;

import android.content.Context;

import com.calnovex.cms.bean.Column;
import com.calnovex.cms.bean.NewsColumnAttBean;
import com.calnovex.cms.provider.NewsColumnAttHelper;
import com.calnovex.cms.util.GsonUtils;
import com.calnovex.cms.util.Loger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReaderHelper {

    private static final String TAG = "ReaderHelper";

    private static final int MAX_PIXEL = 1024;

    /**
     * 内容
     */
    public static final int CONTENT = 0;

    /**
     * 天气
     */
    public static final int WEATHER = 1;

    /**
     * Size of the pinned section (articles plus pinned ads) from the most recent
     * getColumnArticalsList call. That call resets it to 0 first and sets it again only when at
     * least one ad was parsed, so with no ads it stays 0 rather than topCount.
     */
    public static int topColumnAndAdvCount;

    /**
     * One downloader instance shared by every columnsDocGenerate call.
     */
    private static HttpDownloader downloader = new HttpDownloader();

    public static boolean isExist = false;

    /**
     * 获取栏目接口方法名
     *
     * @param columnid       当前栏目ID
     * @param lastarticlesid 最新的文章ID
     * @param redcount       需要获得的数目
     * @return 获取栏目接口方法名
     */
    public static String getColumnName(String method, int columnid,
                                       int lastarticlesid, int redcount) {
        // Example: method getArticles with column 12, last id 0 and count 20 gives
        // getArticles_columnId_12_lastFileId_0_count_20.
        StringBuffer columnarcialStr = new StringBuffer();
        columnarcialStr.append(method).append("_columnId_").append(columnid)
                .append("_lastFileId_").append(lastarticlesid).append("_count_")
                .append(redcount);
        return columnarcialStr.toString();
    }

    /**
     * 获取栏目接口文件名
     *
     * @param method       方法名
     * @param siteid       站点ID
     * @param parentColumn 当前栏目ID
     * @return 获取栏目接口文件名
     */
    public static String getColumnFileName(String method, int siteid,
                                           int parentColumn) {
        // Example: getColumns with site 1 and parent 5 gives getColumns_siteId_1_parentColumnId_5.
        // columnsDocGenerate and getServiceColumns both rely on this name to reach the same file.
        StringBuffer columnStr = new StringBuffer();
        columnStr.append(method).append("_siteId_").append(siteid)
                .append("_parentColumnId_").append(parentColumn);
        return columnStr.toString();
    }

    /**
     * 获得保存在本地的定制栏目
     */
    public static ArrayList<Column> getCustomChosenColumns(Context context,
                                                           int attId) {
        // Starts empty so that a missing file or null content yields an empty list rather than
        // null.
        ArrayList<Column> tempCustomColumn = new ArrayList<Column>();
        // Always stored under attId/CustomColumn on phone storage, unlike the server column cache,
        // which uses FileUtils.getStorePlace(). The unchosen list sits beside it in the same
        // folder.
        File customFile = FileUtils.getFile(context, attId
                        + File.separator + "CustomColumn", "chosenColumn",
                FileUtils.STORE_PLACE_PHONE);
        Loger.i(TAG, "自定义栏目文件是否存在==" + customFile.exists());
        if (customFile.exists()) {
            String customColumn = FileUtils.readJS(customFile);
            Loger.i(TAG, "读取自定义栏目文件中的数据==" + customColumn);
            if (customColumn != null) {
                // The list is replaced by whatever the JSON parse returns; the loop below only
                // logs each entry.
                tempCustomColumn = GsonUtils
                        .string2arrayList(customColumn);
                if (tempCustomColumn != null && tempCustomColumn.size() > 0) {
                    int size = tempCustomColumn.size();
                    for (int index = 0; index < size; index++) {
                        Loger.i(TAG, "读取自定义栏目文件," + index + "=="
                                + tempCustomColumn.get(index).toString());
                    }
                }
            }
        }
        return tempCustomColumn;
    }

    /**
     * 获得保存在本地的未选择的定制栏目
     */
    public static ArrayList<Column> getCustomUnChosenColumns(Context context,
                                                             int attId) {
        // Mirrors getCustomChosenColumns and differs only in the file name unChosenColumn, so both
        // lists for one attId share a folder.
        ArrayList<Column> tempCustomColumn = new ArrayList<Column>();
        File customFile = FileUtils.getFile(context, attId
                        + File.separator + "CustomColumn", "unChosenColumn",
                FileUtils.STORE_PLACE_PHONE);
        Loger.i(TAG, "自定义栏目文件是否存在==" + customFile.exists());
        if (customFile.exists()) {
            String customColumn = FileUtils.readJS(customFile);
            Loger.i(TAG, "读取自定义栏目中没有选择的数据==" + customColumn);
            if (customColumn != null) {
                tempCustomColumn = GsonUtils
                        .string2arrayList(customColumn);
                if (tempCustomColumn != null && tempCustomColumn.size() > 0) {
                    int size = tempCustomColumn.size();
                    for (int index = 0; index < size; index++) {
                        Loger.i(TAG, "读取自定义栏目中没有选择的数据," + index + "=="
                                + tempCustomColumn.get(index).toString());
                    }
                }
            }
        }
        return tempCustomColumn;
    }

    /**
     * 获取保存在本地的服务端配置的栏目信息
     *
     * @param siteid          站点ID
     * @param cmsColumnAttype 栏目属性类型
     * @return 栏目集合
     */
    public static ArrayList<Column> getServiceColumns(Context context,
                                                      int siteid, int cmsColumnAttype) {
        InputStream is = null;
        ArrayList<Column> serviceColumn = new ArrayList<Column>();

        String strColumns = null;
        JSONArray columnArray = new JSONArray();
        JSONObject jsonObj = null;
        long attIdVersion = 0;

        // The column type fills the parentColumnId slot of the name and the folder suffix. This
        // reads the file that columnsDocGenerate wrote when it was called with parentColumnId
        // equal to cmsColumnAttype; for example, site 1 and type 5 give
        // getColumns_siteId_1_parentColumnId_5.
        String columnStr = getColumnFileName("getColumns", siteid,
                cmsColumnAttype);
        // 输出在文件的地址
        String path = "FounderReader" + File.separator
                + cmsColumnAttype;
        File file = FileUtils.getFile(context, path, columnStr,
                FileUtils.getStorePlace());

        try {
            // No cached download yet, so the empty list is returned without touching the version
            // table.
            if (!file.exists()) {
                return serviceColumn;
            }
            is = new FileInputStream(file);
            strColumns = FileUtils.inputStreamToString(is);
            System.out.println("getColumnsByAttId：strColumns===" + strColumns);
            Loger.i(TAG, "getColumnsByAttId：strColumns===" + strColumns);
            if (strColumns != null) {
                // The root must hold a numeric version and a columns array. If either is missing,
                // the exception skips the rest, including the version update, and an empty list is
                // returned.
                jsonObj = new JSONObject(strColumns);
                attIdVersion = jsonObj.getLong("version");
                columnArray = (JSONArray) jsonObj.get("columns");
                Loger.i(TAG, "getColumnsByAttId===columnArray===" + columnArray);
            }
            int listSize = 0;
            if (columnArray != null) {
                listSize = columnArray.length();
            }
            // An empty columns array also returns early and skips the version update.
            if (listSize == 0) {
                return serviceColumn;
            }
            serviceColumn = new ArrayList<Column>();
            for (int i = 0; i < listSize; i++) {
                // columnId, columnName and topCount are read with required getters, so a missing
                // one throws into the catch. serviceColumn then keeps the columns parsed before
                // it, and no version is saved. Optional fields fall back to empty text, or to 0
                // for type and style.
                JSONObject columnJson = (JSONObject) columnArray.get(i);
                Column column = new Column();
                column.setColumnId(columnJson.getInt("columnId"));
                column.setColumnName(columnJson.getString("columnName"));
                column.setColumnImgUrl(columnJson.optString("phoneIcon", ""));
                column.setHighColumnImgUrl(columnJson.optString("padIcon", ""));
                column.setLinkUrl(columnJson.optString("linkUrl", ""));
                column.setColumnTopNum(columnJson.getInt("topCount"));
                column.setColumnType(columnJson.optString("columnType", "0"));
                column.setColumnStyle(columnJson.optString("columnStyle", "0"));
                column.setColumnValue(columnJson.optString("columnvalue", ""));
                // 添加是否显示栏目的属性
                column.setShowcolumn(columnJson.optBoolean("noShowcolumn", false));
                // 添加是否禁用栏目的属性
                column.setForbidden(columnJson.optBoolean("isForbidden", false));
                // 添加栏目描述的属性
                column.setDescription(columnJson.optString("description", ""));
                // 添加栏目完整节点名的属性
                column.setFullNodeName(columnJson.optString("fullNodeName", ""));
                serviceColumn.add(column);
            }
            // 格式化栏目属性类型到栏目属性表
            NewsColumnAttBean attBean = new NewsColumnAttBean();
            attBean.setNewsColumnAttType(cmsColumnAttype);
            attBean.setNewsColumnAttVersion(attIdVersion);
            attBean.setNewsSiteId(siteid);
            upColumnVersionByType(context, attBean, attIdVersion);
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
        } finally {
            // Closing in finally releases the stream on the early returns and on parse errors; a
            // failure while closing is ignored.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }

        return serviceColumn;
    }

    /**
     * 解析当期栏目下的文章列表，并按顺序插入广告
     *
     * @return 栏目下文件集合
     */
    public static ArrayList<HashMap<String, String>> getColumnArticalsList(
            HashMap map, int topCount) {
        ArrayList<HashMap<String, String>> columnList = new ArrayList<HashMap<String, String>>();
        ArrayList<HashMap<String, String>> tempList = new ArrayList<HashMap<String, String>>();
        ArrayList<HashMap<String, String>> advList = new ArrayList<HashMap<String, String>>();
        // Reset before any parsing so that an ad-free or failed call does not leave the previous
        // call's count behind.
        topColumnAndAdvCount = 0;
        try {
            // 获取文章数据
            if (map != null && map.containsKey("articles")) {

                // articles is expected to be a JSON array string. Each element becomes a flat map
                // whose values are converted with toString, so nested objects stay as JSON text.
                // Elements with no keys are skipped.
                JSONArray docsList = new JSONArray((String) map.get("articles"));
                if (docsList != null && docsList.length() > 0) {
                    int listSize = docsList.length();
                    for (int i = 0; i < listSize; i++) {
                        JSONObject jsonObj = new JSONObject(docsList.get(i)
                                .toString());

                        HashMap<String, String> columnsMap = new HashMap<String, String>();
                        Iterator iter = jsonObj.keys();
                        while (iter.hasNext()) {
                            String key = iter.next().toString();
                            String value = jsonObj.get(key).toString();
                            columnsMap.put(key, value);
                        }
                        if (columnsMap.size() > 0) {
                            columnList.add(columnsMap);
                        }
                    }
                }
            }
            // 获取广告数据
            if (map != null && map.containsKey("adv")) {
                // A malformed adv string is swallowed here and leaves docsList null, so the
                // articles are still returned, without ads.
                JSONArray docsList = null;
                try {
                    docsList = new JSONArray((String) map.get("adv"));
                } catch (Exception e) {
                }
                if (docsList != null && docsList.length() > 0) {
                    int listSize = docsList.length();
                    // 分别记录上一条广告的adOrder值和type值，用于去重
                    int orderHasSave = 8;
                    int adType = 8;
                    for (int i = 0; i < listSize; i++) {
                        JSONObject jsonObj = new JSONObject(docsList.get(i)
                                .toString());

                        HashMap<String, String> columnsMap = new HashMap<String, String>();
                        Iterator iter = jsonObj.keys();
                        while (iter.hasNext()) {
                            String key = iter.next().toString();
                            String value = jsonObj.get(key).toString();
                            columnsMap.put(key, value);
                        }
                        if (columnsMap.size() > 0) {
                            // 添加articleType
                            columnsMap.put("articleType", "8");
                            // adOrder值不相等 添加
                            if (orderHasSave != jsonObj.getInt("adOrder")) {
                                advList.add(columnsMap);
                            } else if ((orderHasSave == jsonObj
                                    .getInt("adOrder"))
                                    && adType != jsonObj.getInt("type")) {
                                // adOrder值相等 type判断 相同不添加
                                advList.add(columnsMap);
                            }
                            orderHasSave = jsonObj.getInt("adOrder");
                            adType = jsonObj.getInt("type");
                        }
                    }
                }
            }
            // 升序排列广告集合
            if (advList != null && advList.size() > 0) {
                // Sorting by adOrder lets findAdvIndex binary search and lets insertion run from
                // the highest order down. A missing or non-numeric adOrder makes parseInt throw
                // into the outer catch.
                Collections.sort(advList, new Comparator<Map<String, String>>() {
                    public int compare(Map<String, String> o1,
                                       Map<String, String> o2) {
                        // 按adOrder从小到大排序
                        int map1value = Integer
                                .parseInt(o1.get("adOrder"));
                        int map2value = Integer
                                .parseInt(o2.get("adOrder"));
                        return map1value - map2value;
                    }
                });
                ArrayList<HashMap<String, String>> topAdvList = new ArrayList<HashMap<String, String>>();
                ArrayList<HashMap<String, String>> topColumnList = new ArrayList<HashMap<String, String>>();
                ArrayList<HashMap<String, String>> contentAdvList = new ArrayList<HashMap<String, String>>();
                ArrayList<HashMap<String, String>> contentColumnList = new ArrayList<HashMap<String, String>>();
                ArrayList<HashMap<String, String>> tempAllTopColumnList = new ArrayList<HashMap<String, String>>();
                ArrayList<HashMap<String, String>> tempAllContentColumnList = new ArrayList<HashMap<String, String>>();
                //不包含广告的文章内容分成置顶和非置顶
                int columnListSize = columnList.size();
                // The first topCount articles form the pinned part; with topCount 0 or less, every
                // article is content.
                for (int j = 0; j < columnListSize; j++) {
                    HashMap<String, String> tempMap = columnList.get(j);
                    if (j < topCount) {
                        topColumnList.add(tempMap);
                    } else {
                        contentColumnList.add(tempMap);
                    }
                }

                if (advList != null && advList.size() > 0) {
                    int size = advList.size();
                    // 从所有广告中分出 置顶广告集合 和 非置顶广告集合
                    for (int index = 0; index < size; index++) {
                        HashMap<String, String> advTempMap = advList
                                .get(index);
                        // Ads of type 1 go to the pinned part and all others to content. In both
                        // cases an ad is kept only while its endTime lies after the current time.
                        if (advTempMap.containsKey("type")
                                && "1".equalsIgnoreCase(advTempMap
                                .get("type"))) {
                            // 判断广告最终展示时间
                            if (isEndShow(advTempMap.get("endTime"))) {
                                // 置顶广告
                                topAdvList.add(advTempMap);
                            }
                        } else {
                            if (isEndShow(advTempMap.get("endTime"))) {
                                // 非置顶广告
                                contentAdvList.add(advTempMap);
                            }
                        }
                    }
                }

                int topAdvCount = 0;
                int columnAdvCount = 0;
                int[] topAdvOrder = null;
                int[] contentAdvOrder = null;

                // The order arrays match the sorted ad lists index for index; they stay null when
                // a list is empty.
                if (topAdvList.size() > 0) {
                    topAdvOrder = new int[topAdvList.size()];
                    for (int v = 0; v < topAdvList.size(); v++) {
                        topAdvOrder[v] = Integer.parseInt(topAdvList
                                .get(v).get("adOrder"));
                    }
                }
                if (contentAdvList.size() > 0) {
                    contentAdvOrder = new int[contentAdvList.size()];
                    for (int v = 0; v < contentAdvList.size(); v++) {
                        contentAdvOrder[v] = Integer
                                .parseInt(contentAdvList.get(v).get(
                                        "adOrder"));
                    }
                }
                try {
                    int index = -1;
                    topAdvCount = topAdvList.size();
                    // The score is the pinned article count. With no pinned ads topAdvOrder is
                    // null, so the call throws, index stays -1 and the addAll below adds nothing.
                    try {
                        index = findAdvIndex(0, topAdvOrder.length - 1,
                                topAdvOrder, topColumnList.size());
                    } catch (Exception e) {
                    }

                    // Case -1: even the smallest adOrder exceeds the article count, so all ads
                    // follow the articles in sorted order.
                    if (index == -1) {
                        topColumnList.addAll(topAdvList);
                    } else if (index == -2) {
                        // Case -2: every adOrder is below the article count, so ads are inserted
                        // from last to first at adOrder-1, clamped to 0. Each lower ad inserted
                        // later shifts the higher ones down. For example, articles A,B,C,D with
                        // ads of order 1 and 3 become X1,A,B,X3,C,D.
                        for (int k = topAdvCount - 1; k >= 0; k--) {
                            topColumnList.add(Math.max(topAdvOrder[k] - 1, 0),
                                    topAdvList.get(k));
                        }
                    } else {
                        List<HashMap<String, String>> firstSubList = null;
                        List<HashMap<String, String>> secondSubList = null;
                        try {
                            // Otherwise index counts the ads whose order falls within the
                            // articles. Those are inserted as in case -2, and the remaining ads
                            // are appended after the articles.
                            firstSubList = topAdvList.subList(0, index);
                            secondSubList = topAdvList.subList(index,
                                    topAdvList.size());
                        } catch (Exception e) {
                        }
                        if (firstSubList != null && firstSubList.size() > 0) {
                            for (int k = firstSubList.size() - 1; k >= 0; k--) {
                                // Logs each insertion step under the tag AA.
                                Loger.e("AA", k + "");
                                topColumnList.add(Math.max(topAdvOrder[k] - 1, 0),
                                        topAdvList.get(k));
                            }
                        }
                        if (secondSubList != null
                                && secondSubList.size() > 0) {
                            topColumnList.addAll(secondSubList);
                        }
                    }
                    tempAllTopColumnList.addAll(topColumnList);
                } catch (Exception e) {
                    // 处理置顶数据
                    if (topColumnList != null && topColumnList.size() > 0) {
                        // Any failure above ends here.
                        // Ads already inserted before the failure get added a second time here.
                        // The HashSet collapses equal maps but loses all ordering.
                        tempAllTopColumnList.addAll(topColumnList);
                    }
                    if (topAdvList != null && topAdvList.size() > 0) {
                        tempAllTopColumnList.addAll(topAdvList);
                    }
                    // Set集合类似于一个罐子，程序可以依次把多个对象“丢进”Set中，而Set不会记住元素的插入顺序。
                    // Set用以保存不能重复的元素，Set不能保证元素的顺序。

                    HashSet h = new HashSet(tempAllTopColumnList);
                    tempAllTopColumnList.clear();
                    tempAllTopColumnList.addAll(h);
                }
                // Counts the pinned section after ads are merged, whichever path produced it.
                topColumnAndAdvCount = tempAllTopColumnList.size();
                tempList.addAll(tempAllTopColumnList);
                // The content part repeats the pinned logic, with the content article count as the
                // bound. Its result follows the pinned part in tempList.
                try {
                    int index = -1;
                    columnAdvCount = contentAdvList.size();
                    try {
                        index = findAdvIndex(0,
                                contentAdvOrder.length - 1, contentAdvOrder,
                                contentColumnList.size());
                    } catch (Exception e) {
                    }
                    if (index == -1) {
                        contentColumnList.addAll(contentAdvList);
                        tempAllContentColumnList.addAll(contentColumnList);
                    } else if (index == -2) {
                        for (int k = columnAdvCount - 1; k >= 0; k--) {
                            contentColumnList.add(Math.max(contentAdvOrder[k] - 1, 0),
                                    contentAdvList.get(k));
                        }
                        tempAllContentColumnList.addAll(contentColumnList);
                    } else {
                        List<HashMap<String, String>> firstSubList = null;
                        List<HashMap<String, String>> secondSubList = null;
                        try {
                            firstSubList = contentAdvList.subList(0, index);
                            secondSubList = contentAdvList.subList(index,
                                    contentAdvList.size());
                        } catch (Exception e) {
                        }
                        if (firstSubList != null && firstSubList.size() > 0) {
                            for (int k = firstSubList.size() - 1; k >= 0; k--) {
                                contentColumnList.add(
                                        Math.max(contentAdvOrder[k] - 1, 0),
                                        contentAdvList.get(k));
                            }
                        }
                        if (secondSubList != null
                                && secondSubList.size() > 0) {
                            contentColumnList.addAll(secondSubList);
                        }
                        tempAllContentColumnList.addAll(contentColumnList);
                    }
                } catch (Exception e) {
                    if (contentColumnList != null
                            && contentColumnList.size() > 0) {
                        tempAllContentColumnList.addAll(contentColumnList);
                    }
                    if (contentAdvList != null && contentAdvList.size() > 0) {
                        tempAllContentColumnList.addAll(contentAdvList);
                    }
                    // Set集合类似于一个罐子，程序可以依次把多个对象“丢进”Set中，而Set不会记住元素的插入顺序。
                    // Set用以保存不能重复的元素，Set不能保证元素的顺序。

                    HashSet h = new HashSet(tempAllContentColumnList);
                    tempAllContentColumnList.clear();
                    tempAllContentColumnList.addAll(h);

                }
                tempList.addAll(tempAllContentColumnList);
            } else {
                // With no parsed ads, the articles pass through in their original order and
                // topColumnAndAdvCount stays 0.
                tempList.addAll(columnList);
            }

        } catch (Exception e) {
            e.getStackTrace();
            e.getMessage();
            // A failure outside the inner handlers returns whatever tempList holds so far, which
            // may be empty or only the pinned part.
            Loger.e("====e.getMessage====", e.getMessage());
        }

        return tempList;
    }

    /**
     * Returns true only when the current time, cut to whole seconds by formatting and re-parsing,
     * is strictly before advEndTime in yyyy-MM-dd HH:mm:ss form. A null or differently formatted
     * end time throws inside and yields false, so such an ad is dropped by the caller.
     */
    public static boolean isEndShow(String advEndTime) {

        boolean groupShow = false;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String curTime = df.format(new Date());
        try {
            Date curDate = df.parse(curTime);
            Date advData = df.parse(advEndTime);
            if ((curDate.getTime() <= advData.getTime())
                    && curDate.getTime() < advData.getTime()) {
                groupShow = true;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return groupShow;
    }

    /**
     * 该方法计算返回广告在系列集合中的条件（score）在集合（advOrders）中的索引值
     */
    public static int findAdvIndex(int min, int max, int[] advOrders, int score) {
        int index = -100;
        // This test reads index 0 rather than min on every level, so deeper calls still compare
        // against the overall smallest order.
        if (advOrders[0] > score)
            return -1;
        if (advOrders[max] < score)
            return -2;

        int mid = (min + max) / 2;
        if (advOrders[mid] == score) {
            index = mid + 1;
        }
        // When mid is the last entry there is no next order, so tempInt stays 0. An exact match at
        // mid fails all three tests below and keeps mid+1, e.g. orders 1,3,5 with score 5 give 3.
        int tempInt = 0;
        if ((mid + 1) < advOrders.length) {
            tempInt = advOrders[mid + 1];
        }
        if ((advOrders[mid] < score) && (score < tempInt)) {
            index = mid + 1;
        }
        // 递归处理下一层
        else if (advOrders[mid] > score) {
            index = findAdvIndex(min, mid - 1, advOrders, score);
        } else if (advOrders[mid] < score) {
            index = findAdvIndex(mid + 1, max, advOrders, score);
        }
        return index;
    }

    /**
     * 下载栏目列表json文件
     */
    public static int columnsDocGenerate(Context context, String pubServer,
                                         int siteId, int parentColumnId, long version) {
        // pubServer is concatenated directly and needs a trailing slash to form a separate path
        // segment. For example, site 1, parent 5 and version 0 request
        // getColumns?siteId=1&parentColumnId=5&version=0&columnType=-1.
        String columnsUrl = pubServer + "getColumns";
        StringBuffer urlSB = new StringBuffer();
        urlSB.append(columnsUrl).append("?siteId=").append(siteId)
                .append("&parentColumnId=").append(parentColumnId)
                .append("&version=").append(version).append("&columnType=")
                .append("-1");
        // The file is saved under the same name and folder that getServiceColumns reads, so the
        // download and the later read meet at one file.
        String columnStr = getColumnFileName("getColumns", siteId,
                parentColumnId);
        String path = "FounderReader" + File.separator
                + parentColumnId;
        // The downloader's result code is returned unchanged for the caller to interpret.
        int result = downloader.downFile(context, urlSB.toString(), path,
                columnStr, FileUtils.getStorePlace(), null, null, true);
        Loger.i("lcy", "AAA----url-1-result= " + result);

        return result;
    }


    /**
     * 更新栏目属性值
     */
    public static void upColumnVersionByType(Context context,
                                             NewsColumnAttBean columnBean, long version) {
        // Opens the column attribute store, updates or creates the row for the bean, then closes
        // it. The version is passed both inside the bean and as its own argument.
        NewsColumnAttHelper newsColumnAttObj = new NewsColumnAttHelper(context);
        newsColumnAttObj.open();
        newsColumnAttObj.updataOrCreate(columnBean, version);
        newsColumnAttObj.close();
    }

}
