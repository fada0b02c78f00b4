/*
 * Serves a small text body from a local JDK HttpServer and dispatches downloadFile straight to the
 * applet's APIs manager. It waits on a latch for the callback, which may arrive on another thread.
 * The answer must give status 200 and a finfile temp path ending in .txt, and that path must
 * resolve to a local file holding the served bytes.
 */
package com.syvonix.lib.applet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.syvonix.lib.applet.interfaces.ICallback;
import com.syvonix.lib.applet.main.FinAppHomeActivity;
import com.syvonix.lib.applet.model.Event;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DownloadFileApiTest {
    @Test
    public void downloadsIntoAnAppletTempFile() throws Exception {
        // Binding to port 0 lets the system choose a free port. The real port is read back from
        // server.getAddress() to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/report.txt", exchange -> {
            byte[] body = "applet download".getBytes(StandardCharsets.UTF_8);
            // The declared length equals the body length, so the response has a fixed
            // Content-Length rather than chunked transfer.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) { os.write(body); }
        });
        server.start();
        try {
            FinAppHomeActivity applet = AppletTestSupport.startApplet("demo");
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/report.txt";
            JSONObject[] answer = new JSONObject[1];
            // The download can finish off the main thread, so each callback counts the latch down
            // and the test waits on it instead of idling the looper.
            CountDownLatch done = new CountDownLatch(1);
            applet.getFinAppletContainer().getApisManager().dispatch(
                    new Event("downloadFile", new JSONObject().put("url", url).toString(), "1"), new ICallback() {
                        public void onSuccess(JSONObject r) { answer[0] = r; done.countDown(); }
                        public void onFail(JSONObject r) { answer[0] = r; done.countDown(); }
                        // The no-argument fail and cancel callbacks leave answer[0] null, which
                        // would make the status read below throw.
                        public void onFail() { done.countDown(); }
                        public void onCancel() { done.countDown(); }
                    });
            // Waits at most 10 seconds. A hung download fails here instead of blocking the test
            // run.
            assertTrue(done.await(10, TimeUnit.SECONDS));
            assertEquals(200, answer[0].getInt("statusCode"));
            String temp = answer[0].getString("tempFilePath");
            assertTrue(temp.startsWith("finfile://tmp_") && temp.endsWith(".txt"));
            // mAppConfig maps the finfile path to an absolute path under this applet, and the file
            // there must hold exactly the served text.
            File file = new File(applet.mAppConfig.getLocalFileAbsolutePath(applet, temp));
            assertEquals("applet download", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } finally {
            // Runs even when an assert fails, so the bound port is released.
            server.stop(0);
        }
    }
}
