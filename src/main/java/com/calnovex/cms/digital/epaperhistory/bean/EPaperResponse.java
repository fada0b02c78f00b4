/*
 * Gson-backed list of papers with a version number, each paper carrying an id, code and name.
 */
package com.calnovex.cms.digital.epaperhistory.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class EPaperResponse implements Serializable{
    public long version;
    public List<Paper> papers;

    /**
     * An inner, non-static class, so each Paper is tied to an enclosing EPaperResponse type.
     */
    public class Paper implements Serializable {
        public long id;
        public String code;
        public String name;
    }

    /**
     * Returns null when Gson throws on malformed text.
     */
    public static EPaperResponse objectFromData(String str) {
        EPaperResponse response = null;
        try {
            response = new Gson().fromJson(str, EPaperResponse.class);
        } catch (Exception e) {
        }
        return response;
    }
}
