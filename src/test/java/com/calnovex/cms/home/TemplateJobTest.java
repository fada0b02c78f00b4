/*
 * Starts the home screen, picks the template download service out of the services that start
 * recorded, runs that service by hand and checks that the unpacked template files land under the
 * app's files directory.
 */
package com.calnovex.cms.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.calnovex.cms.home.downTemplate.DownTemplateService;
import com.calnovex.cms.home.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The article template: the home screen fetches it from the config's templateUrl and unpacks it for the article pages. */
@RunWith(RobolectricTestRunner.class)
public class TemplateJobTest extends HomeJobs {

    @Test
    public void homeUnpacksTheTemplate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(HomeActivity.class).setup();
        idle(2000);
        Intent service;
        // Robolectric only records started services, so the queue is drained until the template
        // service's intent turns up; if it was never started, getNextStartedService returns null
        // and the loop fails with a NullPointerException.
        do service = shadowOf(app).getNextStartedService(); // the app's own services come first
        while (!DownTemplateService.class.getName().equals(service.getComponent().getClassName()));
        // The recorded intent is replayed through a real service instance, which is created and
        // then handed the command with flags 0 and start ID 1.
        Robolectric.buildService(DownTemplateService.class, service).create().startCommand(0, 1);
        idle(2000);
        assertTrue(new File(app.getFilesDir(), "FounderReader/localClientTemplate/news_detail.html").exists());
        assertTrue(new File(app.getFilesDir(), "FounderReader/localClientTemplate/www/html/article.html").exists());
    }
}
