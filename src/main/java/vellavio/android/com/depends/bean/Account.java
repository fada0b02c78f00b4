/*
 * The logged-in user parsed from JSON with Gson; only uid is read here.
 */
package vellavio.android.com.depends.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 登录用户（ACache "login" 中的 JSON）
 */
public class Account implements Serializable {
    /**
     * Stays 0 when the JSON has no uid field.
     */
    private int uid;

    /**
     * JSON 无法解析时返回 null
     */
    public static Account objectFromData(String str) {
        // Any exception from Gson is caught, not just a parse error.
        try {
            return new Gson().fromJson(str, Account.class);
        } catch (Exception e) {
            return null;
        }
    }

    public int getUid() {
        return uid;
    }
}
