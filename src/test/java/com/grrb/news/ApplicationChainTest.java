/*
 * Under Robolectric, with StandInServer started once for the class, the application Robolectric
 * creates is checked against every static accessor the several application classes offer. Each
 * accessor must give back that same object, so code that reaches the app through any of them
 * shares one instance and its state.
 */
package com.grrb.news;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.android.grrb.ReadApplication;
import com.calnovex.cms.ReaderApplication;
import com.pribevan.xsb_main.XSBApplication;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vellavio.android.com.depends.DependsApplication;

@RunWith(RobolectricTestRunner.class)
public class ApplicationChainTest {
    @BeforeClass
    public static void server() {
        server.StandInServer.start();
    }

    @Test
    public void theOneApplicationIsEveryVersionsSingleton() {
        Application app = RuntimeEnvironment.getApplication();
        // The instanceof check shows the manifest's application is an XSBApplication. Each
        // assertSame after it then needs its accessor to return that very object, not merely an
        // equal one.
        assertTrue(app instanceof XSBApplication);
        assertSame(app, XSBCoreApplication.getInstance());
        assertSame(app, DependsApplication.getInstance());
        assertSame(app, ReadApplication.getInstance());
        assertSame(app, ReaderApplication.getInstace());
        assertSame(app, XSBApplication.getInstance());
    }
}
