/*
 * Plain data holder for an image URL, a HomeFloatViewItemTurnTo value and a source page name, all
 * public and mutable.
 */
package com.pribevan.mvp.bean;

public class HomeFloatViewItem {

    public HomeFloatViewItem() {
    }

    public HomeFloatViewItem(String img_url, HomeFloatViewItemTurnTo turn_to) {
        this.img_url = img_url;
        this.turn_to = turn_to;
    }

    public String img_url;
    public HomeFloatViewItemTurnTo turn_to;
    public String fromPage;
}
