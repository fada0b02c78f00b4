/*
 * Each instance holds a country name, a code and a sort letter. The static factories build one
 * instance or a list from JSON text through Gson, either from the whole text or from the value
 * stored under a key of an outer JSON object. getIndex hands the sort letter to the Indexable
 * contract, and currentFlag is selection state that callers set.
 */
package com.calnovex.cms.memberCenter.beans;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CountryCodeMobel implements Indexable, Serializable {

    private String country;
    private String code;
    private String sortLetters; //显示数据拼音的首字母

    /**
     * Starts false, and Gson only overwrites it when the JSON carries a currentFlag field, so
     * deserialized entries begin unselected.
     */
    private boolean currentFlag = false; //currentFlag 判断是否是选中项

        public boolean isCurrentFlag() {
            return currentFlag;
        }

        public void setCurrentFlag(boolean currentFlag) {
            this.currentFlag = currentFlag;
        }

        public static CountryCodeMobel objectFromData(String str) {

        return new Gson().fromJson(str, CountryCodeMobel.class);
    }

    /**
     * Parses str as a JSON object and hands the string under key to Gson. A missing key or
     * malformed outer JSON raises JSONException, which is logged and gives null. A Gson parse
     * error is not caught and reaches the caller.
     */
    public static CountryCodeMobel objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), CountryCodeMobel.class);
        } catch (JSONException e) {
           e.printStackTrace();
        }
        return null;
    }

    public static List<CountryCodeMobel> arraycountryCodeMobelFromData(String str) {

        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
        // builds CountryCodeMobel elements rather than plain maps; parse errors are not caught
        // here.
        Type listType = new TypeToken<ArrayList<CountryCodeMobel>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static List<CountryCodeMobel> arraycountryCodeMobelFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<CountryCodeMobel>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
           e.printStackTrace();
        }
        // Reached only after a JSONException, so callers get an empty list here instead of null.
        return new ArrayList<>();
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    /**
     * Reads the same field as getSortLetters, so setSortLetters also changes the index that
     * Indexable sees.
     */
    @Override
    public String getIndex() {
        return sortLetters;
    }
}
