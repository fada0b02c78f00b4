package com.calnovex.cms.home;

import static org.junit.Assert.assertEquals;

import com.calnovex.cms.jifenMall.CreditPresenterIml;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 积分商城: the mall's address comes encrypted from the stand-in and is decrypted for the page. */
@RunWith(RobolectricTestRunner.class)
public class ScoreMallJobTest extends HomeJobs {

    @Test
    public void mallAddressIsDecrypted() throws Exception {
        String[] url = new String[1];
        new CreditPresenterIml(u -> url[0] = u).getHomeMallUrl("3", null);
        idle(2000);
        assertEquals("http://web.share.example/mall.html?uid=3", url[0]);
    }
}
