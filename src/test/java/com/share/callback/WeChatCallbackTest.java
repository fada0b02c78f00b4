/*
 * Checks the two WeChat callback screens. The manifest must map the com.grrb.news.wxapi names onto
 * them, and each response they get must turn into app broadcasts or a started screen. broadcasts()
 * reads every broadcast the application has sent in this test, in order, so the asserts fix both
 * the actions and their sequence. The entry test also feeds a message whose URL must open the
 * tabs-settings screen. The pay test checks the fail and success broadcasts, the transaction extra
 * and that the screen finishes.
 */
package com.share.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.pribevan.xsb_mine.activity.MineTabsSetActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** WeChat's callback screens (reached at <package>.wxapi.*): its answers become the app's broadcasts and screens. */
@RunWith(RobolectricTestRunner.class)
public class WeChatCallbackTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Collects only the action string of each broadcast, in send order. Extras have to be read
     * from getBroadcastIntents directly, as the pay test does.
     */
    private List<String> broadcasts() {
        List<String> out = new ArrayList<>();
        for (Intent i : shadowOf(app).getBroadcastIntents()) out.add(i.getAction());
        return out;
    }

    @Test
    public void entryBroadcastsPaymentAndSignInAndOpensAMessagesLink() throws Exception {
        // The component is looked up under the fixed com.grrb.news.wxapi name. Its targetActivity
        // must be WXEntryActivity, so that name has to resolve to this class through the manifest.
        assertEquals(WXEntryActivity.class.getName(), app.getPackageManager()
                .getActivityInfo(new ComponentName(app, "com.grrb.news.wxapi.WXEntryActivity"), 0).targetActivity);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        WXLaunchMiniProgram.Resp paid = new WXLaunchMiniProgram.Resp();
        // This extMsg value is what produces the "wechatPay" broadcast. The sign-in response with
        // a code produces the second broadcast, "CompetitonShare", spelled as in the code.
        paid.extMsg = "payment-success";
        entry.onResp(paid);
        SendAuth.Resp signedIn = new SendAuth.Resp();
        signedIn.code = "code1";
        entry.onResp(signedIn);
        assertEquals(List.of("wechatPay", "CompetitonShare"), broadcasts());

        ShowMessageFromWX.Req message = new ShowMessageFromWX.Req();
        message.message = new WXMediaMessage();
        // messageExt is a JSON string whose url field names the screen to open. The host and path
        // here decide which screen starts.
        message.message.messageExt = "{\"url\":\"https://web.xsb.example/mine/tabs_set\"}";
        Thread.sleep(600); // the entry's double-tap guard counts the previous test's taps
        entry.onReq(message);
        List<String> opened = new ArrayList<>();
        // Drains every activity started so far, not just the first, because the entry may start
        // more than one screen before the tabs-settings one.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) opened.add(i.getComponent().getClassName());
        assertTrue(opened.toString(), opened.contains(MineTabsSetActivity.class.getName()));
    }

    @Test
    public void payResultIsBroadcastAndTheScreenCloses() throws Exception {
        assertEquals(WXPayEntryActivity.class.getName(), app.getPackageManager()
                .getActivityInfo(new ComponentName(app, "com.grrb.news.wxapi.WXPayEntryActivity"), 0).targetActivity);
        WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp failed = new PayResp();
        // An errCode of -1 yields "afterWXPayFail". The second response keeps the default errCode
        // of 0 and yields "afterWXPaySuccess".
        failed.errCode = -1;
        pay.onResp(failed);
        PayResp done = new PayResp();
        done.transaction = "t1";
        pay.onResp(done);
        assertEquals(List.of("afterWXPayFail", "afterWXPaySuccess"), broadcasts());
        // Index 1 is the second broadcast, the success one. Its transaction extra must carry the
        // transaction from the response.
        assertEquals("t1", shadowOf(app).getBroadcastIntents().get(1).getStringExtra("transaction"));
        assertTrue(pay.isFinishing());
    }
}
