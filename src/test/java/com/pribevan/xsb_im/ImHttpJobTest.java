/*
 * Logs IM in as xsb_1_r, asks whether two senders are muted, then asks for an auto-reply for
 * xsb_desk, putting every result into one list in the order it arrives. Each call waits for the
 * list to grow before the next one starts, so the list order matches the call order. The callback
 * from into adds a Boolean on success and the int code on failure, so a failure shows up as an
 * Integer and breaks the equality check. The @After method logs IM out so the identity does not
 * carry into other tests.
 */
package com.pribevan.xsb_im;

import static org.junit.Assert.assertEquals;

import com.pribevan.xsb_im.utils.ImUtils;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.timcommon.api.AutoReplyResponse;
import com.tencent.qcloud.tuikit.timcommon.util.HttpUtils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The timcommon HttpUtils asks the server whether a sender is muted for the identity logged in, and for a chat's auto-reply. */
@RunWith(RobolectricTestRunner.class)
public class ImHttpJobTest {
    @BeforeClass
    public static void serve() {
        // ImJobs.serve sets java.vm.name to "Dalvik" and then starts the server.
        ImJobs.serve();
    }

    @After
    public void imLogOut() {
        TUILogin.logout(null);
    }

    private static ImUtils.SimpleCallBack<Boolean> into(List<Object> out) {
        return new ImUtils.SimpleCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean muted) {
                out.add(muted);
            }

            @Override
            public void onFailed(int code, String msg) {
                out.add(code);
            }
        };
    }

    @Test
    public void mutedSenderAndAutoReply() throws Exception {
        TUILogin.login("xsb_1_r", "sig", null);
        List<Object> answers = new ArrayList<>();
        ImUtils.getInstance().queryDisturbStatus("xsb_2", into(answers));
        ImJobs.until(() -> answers.size() == 1);
        ImUtils.getInstance().queryDisturbStatus("xsb_desk", into(answers));
        ImJobs.until(() -> answers.size() == 2);
        // For xsb_1_r, xsb_2 is expected to be muted and xsb_desk not.
        assertEquals(List.of(true, false), answers);

        // onFailed adds nothing, so a failed auto-reply only shows as the wait timing out and
        // get(2) throwing IndexOutOfBoundsException.
        HttpUtils.getInstance().autoReply("xsb_desk", 1, new HttpUtils.Callback<Object>() {
            @Override
            public void onSuccess(Object reply) {
                answers.add(((AutoReplyResponse) reply).content);
            }

            @Override
            public void onFailed(String msg, int code) {
            }
        });
        ImJobs.until(() -> answers.size() == 3);
        assertEquals("您好，客服已收到您的消息，会尽快回复。", answers.get(2));
    }
}
