/*
 * Parses with Gson the ask bar details sent with a question. objectFromData returns null on
 * malformed JSON, and missing keys leave the ids at 0 and imgUrl null.
 */
package com.calnovex.cms.askbarPlus.bean;

import com.google.gson.Gson;
import java.io.Serializable;

/**
 * The ask bar a question belongs to, as getAskBarPlusQuestionDetail gives it beside the question.
 */
public class AskBarQuestionDetailBean implements Serializable {
    private int askbarID;
    private int answerID;
    private String imgUrl;

    public static AskBarQuestionDetailBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, AskBarQuestionDetailBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    public int getAskbarID() {
        return askbarID;
    }

    public int getAnswerID() {
        return answerID;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
