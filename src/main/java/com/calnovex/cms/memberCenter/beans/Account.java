/*
 * Holds the logged-in member as Gson reads it from JSON, and turns a member back into the JSON
 * text the H5 pages take. objectFromData parses a reply into an Account, or null when parsing
 * fails. getPostUserInfo builds a JSONObject from an Account and a password, then escapes the text
 * so it can sit inside a single-quoted script string.
 */
package com.calnovex.cms.memberCenter.beans;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The logged-in member (the login reply, kept in the cache under "login").
 */
public class Account implements Serializable {
    private boolean success;
    private String msg;
    private int uid;
    private String mobile;
    private int uType;
    private String nickName;
    private String faceUrl;
    private int scores;
    private String address;
    private int inviteNum;
    private String fullName;
    /**
     * Gson fills this field from the JSON key of the same name, isThirdPartyLogin, not from the
     * accessor names.
     */
    private boolean isThirdPartyLogin;
    private boolean firstRegister;
    public String userID;
    public String inviteCode;

    public static Account objectFromData(String str) {
        try {
            return new Gson().fromJson(str, Account.class);
        } catch (Exception e) {
            // Any parse failure, such as malformed JSON, yields null instead of an exception, so
            // callers must test the result for null.
            return null;
        }
    }

    /** The member as the H5 pages' postUserInfo(json) takes it, escaped for the script's single-quoted string. */
    public static String getPostUserInfo(Account account, String password) {
        JSONObject json = new JSONObject();
        try {
            // A null account still yields an object, one holding only the password key.
            if (account != null) {
                json.put("uid", account.uid);
                // Falls back to the numeric uid as text when userID is absent; for example, uid 42
                // with a null userID gives "42".
                json.put("userID", account.userID == null ? "" + account.uid : account.userID);
                // Null strings become empty, so each of these keys is always present when an
                // account is given.
                json.put("nickName", account.nickName == null ? "" : account.nickName);
                json.put("mobile", account.mobile == null ? "" : account.mobile);
                json.put("faceUrl", account.faceUrl == null ? "" : account.faceUrl);
                json.put("uType", account.uType);
            }
            // Added even for a null account; a null password becomes an empty string.
            json.put("password", password == null ? "" : password);
        } catch (Exception ignored) {
        }
        // Backslashes are doubled before quotes are escaped, because the other order would also
        // double the backslash just put before each quote. For example, the JSON text O'Neil
        // becomes O\'Neil, which a single-quoted script string reads back as O'Neil.
        return json.toString().replace("\\", "\\\\").replace("'", "\\'");
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public int getUid() {
        return uid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getuType() {
        return uType;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public int getScores() {
        return scores;
    }

    public void setScores(int scores) {
        this.scores = scores;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getInviteNum() {
        return inviteNum;
    }

    public void setInviteNum(int inviteNum) {
        this.inviteNum = inviteNum;
    }

    public String getFullName() {
        return fullName;
    }

    public boolean isIsThirdPartyLogin() {
        return isThirdPartyLogin;
    }

    public void setIsThirdPartyLogin(boolean isThirdPartyLogin) {
        this.isThirdPartyLogin = isThirdPartyLogin;
    }

    public boolean isFirstRegister() {
        return firstRegister;
    }
}
