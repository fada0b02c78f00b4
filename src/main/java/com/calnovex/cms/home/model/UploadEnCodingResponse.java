/*
 * Holds an upload result (info text, success flag and url) parsed by Gson, and objectFromData
 * returns null when parsing throws.
 */
package com.calnovex.cms.home.model;

import com.google.gson.Gson;

import java.io.Serializable;

public class UploadEnCodingResponse implements Serializable {

    public String info;
    public boolean success;
    public String url;

    public static UploadEnCodingResponse objectFromData(String str) {

        try {
            return new Gson().fromJson(str, UploadEnCodingResponse.class);
        } catch (Exception e) {

        }
        return null;
    }

}
