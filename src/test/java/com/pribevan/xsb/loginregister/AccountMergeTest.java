package com.pribevan.xsb.loginregister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.web.BaseWebActivity;
import com.pribevan.xsb.loginregister.activity.ChangeBindThirdAccountActivity;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news.NewsNet;
import com.share.callback.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

/** A web page's WeChat binding whose WeChat account is another reader's: the merge screen opens with both readers, merges them into the one kept, and shows a refusal. */
@RunWith(RobolectricTestRunner.class)
public class AccountMergeTest {
    @BeforeClass
    public static void server() {
        server.StandInServer.start();
    }

    /** A web page (its screen binds it for WeChat's answers). */
    private static BaseWebActivity page() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        JumpUtils.activityJump(from, "http://web.xsb.example/page.html?id=3");
        return Robolectric.buildActivity(BaseWebActivity.class, Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** WeChat's authorisation for the page's bindWx, as WeChat hands it to the app. */
    private static void weChatAuthorises(String code) {
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.code = code;
        auth.state = "bindWx";
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(auth);
    }

    /** The merge screen the web screen opens for its result. */
    private static ChangeBindThirdAccountActivity mergeScreen(BaseWebActivity web) throws InterruptedException {
        ShadowActivity shadow = Shadows.shadowOf(web);
        ShadowActivity.IntentForResult[] open = {null};
        NewsNet.idleUntil(() -> {
            for (ShadowActivity.IntentForResult i; open[0] == null && (i = shadow.getNextStartedActivityForResult()) != null; )
                if (i.requestCode == 110023) open[0] = i;
            return open[0] != null;
        });
        assertNotNull("no merge screen opened", open[0]);
        assertEquals(ChangeBindThirdAccountActivity.class.getName(), open[0].intent.getComponent().getClassName());
        return Robolectric.buildActivity(ChangeBindThirdAccountActivity.class, open[0].intent).setup().get();
    }

    @Test
    public void conflictingBindMergesIntoTheReaderKeptAndALateMergeIsRefused() throws Exception {
        String code = "wx-merge-" + System.nanoTime();
        NewsNet.signIn(); // 读者甲's WeChat account
        BaseWebActivity first = page();
        ShadowWebView firstPage = Shadows.shadowOf((android.webkit.WebView) first.bwv_news_tab.getView());
        weChatAuthorises(code);
        NewsNet.idleUntil(() -> String.valueOf(firstPage.getLastEvaluatedJavascript()).contains("\"isBind\":true"));

        NewsNet.signIn("13800000002", "abc123"); // 读者乙 binds it too, twice
        BaseWebActivity web = page();
        weChatAuthorises(code);
        ChangeBindThirdAccountActivity merge = mergeScreen(web);
        weChatAuthorises(code);
        ChangeBindThirdAccountActivity late = mergeScreen(web);

        View root = merge.getWindow().getDecorView();
        assertNotNull(NewsNet.findText(root, "读者乙  13800000002"));
        NewsNet.findText(root, "读者甲  13800000001").performClick(); // keep 读者甲
        merge.findViewById(R.id.btn_confirm).performClick();
        NewsNet.idleUntil(merge::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(merge).getResultCode());
        assertEquals("1", XSBCoreApplication.getInstance().getSessionId().account_id);
        assertEquals("读者甲", XSBCoreApplication.getInstance().getAccount().nick_name);

        // the second screen's merge: the WeChat account is the signed-in reader's now
        TextView error = late.findViewById(R.id.tv_error);
        late.findViewById(R.id.btn_confirm).performClick();
        NewsNet.idleUntil(() -> error.length() > 0);
        assertEquals("没有可合并的账号", error.getText().toString());
        assertFalse(late.isFinishing());
    }
}
