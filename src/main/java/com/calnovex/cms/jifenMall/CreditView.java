/*
 * Callback through which the presenter returns the mall URL, or null.
 */
package com.calnovex.cms.jifenMall;

public interface CreditView {
    public void getHomeMallUrl(String url);
}
