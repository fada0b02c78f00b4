/*
 * Converts between Java objects and JSON text with Gson, mostly through one static Gson built when
 * the class loads. Methods that write JSON call toJson, some with an explicit TypeToken type so
 * that generic element types are known. Methods that read JSON call fromJson with either a Class
 * or a TypeToken type that describes the target collection. Apart from that shared Gson, the
 * methods share no state, so they can be called in any order.
 */
package com.calnovex.cms.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calnovex.cms.bean.Column;
import com.calnovex.cms.bean.DetailSubscribeBean;
import com.calnovex.cms.newsdetail.bean.NewsSpecialDataResponse;
import com.calnovex.cms.subscription.bean.AllColumnsBean;
import com.calnovex.cms.subscription.bean.GetSubAndArticlesBean;
import com.calnovex.cms.subscription.bean.GetSubAndArticlesHotsBean;
import com.calnovex.cms.subscription.bean.SubscribeColumnsBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GsonUtils {
    /**
     * Created once in the static block below; it is package-private and non-final, so other
     * classes in this package could replace it.
     */
    static Gson gson;

    static {
        gson = new Gson();
    }
    /**
     * Returns the shared instance so callers can use Gson features not wrapped here.
     */
    public static Gson getGsonInstance(){
        return gson;
    }
    /**
     * 对象直接转成String
     */
    public static String object2String(Object o){
        return gson.toJson(o);
    }

    public static String objectFromData(DetailSubscribeBean dataArray) {
        // Builds a fresh default Gson on each call instead of using the shared one, so its output
        // matches the other methods only while the shared instance keeps default settings.
        return new Gson().toJson(dataArray);
    }

    /**
     * 博文的新闻详情 实体对象转string
     */
    public static String NewsDetailString(Object newsBean) {
        return gson.toJson(newsBean);
    }

    /**
     * String转成对象
     */
    public static <T> T string2Object(String json,Class<T> cls){
        // Gson returns null for null or empty input, and throws JsonSyntaxException for malformed
        // JSON.
        return gson.fromJson(json,cls);
    }

    /**
     * 按List<Object>类型转成String
     */
    public static String list2String(GetSubAndArticlesHotsBean object) {
        Type type = new TypeToken<List<Object>>(){}.getType();
        return gson.toJson(object, type);
    }

    /**
     * list 转换成String
     */
    public static String listString(List<GetSubAndArticlesBean.ListBean> object) {
        Type type = new TypeToken<List<Object>>(){}.getType();
        return  gson.toJson(object, type);
    }
    /**
     * list 转换成String
     */
    public static String list3String(List<GetSubAndArticlesBean.ListBean> object) {
        Type type = new TypeToken<List<Object>>(){}.getType();
        return  gson.toJson(object, type);
    }

    /**
     * 对象转成String
     */
    public static String list4String(Object object) {
        return  gson.toJson(object);
    }

    /**
     * 专栏详情list<列表数据  ListEntity 转化成string>
     */
    public static String SpecialColumnlist2String(List<NewsSpecialDataResponse.ListEntity> object) {
        // An anonymous TypeToken subclass keeps the generic element type at runtime, which erasure
        // would otherwise drop, so Gson can see the declared element class.
        Type type = new TypeToken<List<NewsSpecialDataResponse.ListEntity>>(){}.getType();
        return gson.toJson(object, type);
    }

    /**
     * list转成String
     */
    public static String arrayList2String(ArrayList<Column> object) {
        Type type = new TypeToken<ArrayList<Column>>(){}.getType();
        return gson.toJson(object, type);
    }

    /**
     * String转成list
     */
    public static Object string2List(String jsonArray,Type t){
        // The caller supplies the full Type, usually from a TypeToken, and must cast the untyped
        // result itself.
        return gson.fromJson(jsonArray,t);
    }

    /**
     * String转成arrayList
     */
    public static ArrayList<Column> string2arrayList(String jsonArray) {
        // With the ArrayList<Column> token, each array element is built as a Column rather than as
        // a generic map.
        Type type = new TypeToken<ArrayList<Column>>(){}.getType();
        return gson.fromJson(jsonArray, type);
    }

    /**
     * String2arraylist
     */
    public static List<GetSubAndArticlesBean.ListBean> stringToarrayList(String jsonArray) {
        Type type = new TypeToken<List<GetSubAndArticlesBean.ListBean>>(){}.getType();
        return gson.fromJson(jsonArray, type);
    }

    /**
     * String2arrayListItem<ColumnsBeanX.ColumnsBean>
     */
    public static List<SubscribeColumnsBean.ColumnsBeanX.ColumnsBean> stringToArrayListItem(String jsonArray) {
        Type type = new TypeToken<List<SubscribeColumnsBean.ColumnsBeanX.ColumnsBean>>(){}.getType();
        return gson.fromJson(jsonArray, type);
    }

    /**
     * map转成string
     */
    public static String map2String(Map<String, String> map) {
        return gson.toJson(map);
    }

    /**
     * String转成map
     */
    public static Map<String, String> string2Map(String str) {
        Type type = new TypeToken<Map<String, String>>(){}.getType();
        // Each value must be readable as a String; a JSON object or array in value position makes
        // Gson throw.
        return gson.fromJson(str, type);
    }

    /**
     * list转成string
     */
    public static String arrayListToString(ArrayList<HashMap<String, String>> dataArray) {
        Type type = new TypeToken<ArrayList<HashMap<String, String>>>(){}.getType();
        return gson.toJson(dataArray, type);
    }

    /**
     * string转成list
     */
    public static ArrayList<HashMap<String, String>> stringToArrayList(String jsonString) {
        Type type = new TypeToken<ArrayList<HashMap<String, String>>>(){}.getType();
        return gson.fromJson(jsonString, type);
    }

    /**
     * string转成list
     */
    public static ArrayList<HashMap<String, String>> stringToArrayListHashMap(String jsonString) {
        Type type = new TypeToken<ArrayList<HashMap<String, String>>>(){}.getType();
        return gson.fromJson(jsonString, type);
    }

    /**
     * string转成list
     */
    public static ArrayList<Map<String, String>> string2ArrayListMap(String jsonString) {
        Type type = new TypeToken<ArrayList<Map<String, String>>>(){}.getType();
        // The element type is declared as the Map interface, so Gson chooses the concrete map
        // class itself, unlike the HashMap variants above.
        return gson.fromJson(jsonString, type);
    }

    /**
     * 全部专栏
     */
    public static String arrayList6String(List<AllColumnsBean.ListBean> dataColumnList) {
        Type type = new TypeToken<List<AllColumnsBean.ListBean>>(){}.getType();
        return gson.toJson(dataColumnList, type);
    }
}
