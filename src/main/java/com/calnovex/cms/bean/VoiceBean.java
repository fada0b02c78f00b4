package com.calnovex.cms.bean;

/**
 * An article to be read aloud (getVoiceArticle): title and text, and the column it is in.
 */
public class VoiceBean {
    private String title;
    private String content;
    private int columnID;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getColumnID() {
        return columnID;
    }

    public void setColumnID(int columnID) {
        this.columnID = columnID;
    }
}
