/*
 * Gson-backed reply holding a result code and message, parsed from JSON text.
 */
package com.calnovex.cms.digital.epaperhistory.bean;

import com.google.gson.Gson;

import java.io.Serializable;

public class ActivateEcardResponse implements Serializable{

    /**
     * code : 1
     * msg : 新增成功
     */

    public String code;
    public String msg;

    /**
     * Any parse failure is swallowed and yields null, so callers must check the result.
     */
    public static ActivateEcardResponse objectFromData(String str) {

        ActivateEcardResponse response = null;
        try {
            response = new Gson().fromJson(str, ActivateEcardResponse.class);
        } catch (Exception e) {
        }
        return response;
    }
}
