package com.pribevan.web;

import com.pribevan.mvp.utils.JumpUtils;

/**
 * The shop's web page (route xsb_mine_activity_ShoppingActivity). After its first page each link
 * it follows opens as a new ShoppingActivity (extras SHOPPING_isFromShoppingKEY 1 and
 * SHOPPING_redirectKEY, the link).
 */
public class ShoppingActivity extends BaseWebActivity {
    public static final String SHOPPING_isFromShoppingKEY = "SHOPPING_isFromShoppingKEY";
    public static final String SHOPPING_redirectKEY = "SHOPPING_redirectKEY";
    /** Set once the first page has loaded: later links open new screens. */
    public boolean openNewActivity;
    /** The link this screen was opened for, when another shop screen opened it. */
    public String firstRedirect;

    @Override
    public String getWebUrl() {
        if (JumpUtils.getInt(SHOPPING_isFromShoppingKEY, getIntent()) == 1) {
            firstRedirect = JumpUtils.getString(SHOPPING_redirectKEY, getIntent());
            return firstRedirect;
        }
        return super.getWebUrl();
    }
}
