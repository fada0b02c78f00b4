/*
 * Holds three fixed fragment-name strings, presumably looked up elsewhere to choose a fragment.
 */
package com.calnovex.cms.home.ui.common;

public class LoginData {
    public static final String MYCONLLECTFRAGMENT = "MyCollectFragment";
    public static final String MYSUBSCRIBEFRAGMENT ="MySubscribeFragment";
    public static final String MYCOMMENTLISTFRAGMENT ="MyCommentListFragment";
}
