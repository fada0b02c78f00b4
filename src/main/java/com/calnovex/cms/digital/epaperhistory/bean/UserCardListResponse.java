/*
 * Reply listing a user's cards and their count, adding these fields to the inherited code and
 * message.
 */
package com.calnovex.cms.digital.epaperhistory.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class UserCardListResponse extends ActivateEcardResponse {

    /**
     * num : 2
     * cardList : [{"active":"0","no":"0202010"},{"active":"1","no":"0202011"}]
     */
    public int num;

    public List<Card> cardList;

    /**
     * Each card has a number and its active flag as text.
     */
    public class Card implements Serializable{
        /**
         * active : 0
         * no : 0202010
         */
        public String active;
        public String no;
    }

    /**
     * Hides the parent's static factory, so calls through this class parse every field; failures
     * give null.
     */
    public static UserCardListResponse objectFromData(String str) {
        UserCardListResponse response = null;
        try {
            response = new Gson().fromJson(str, UserCardListResponse.class);
        } catch (Exception e) {
        }
        return response;
    }
}
