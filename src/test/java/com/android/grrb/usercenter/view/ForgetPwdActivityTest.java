package com.android.grrb.usercenter.view;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.android.grrb.GrrbTests;
import com.android.grrb.R;
import com.android.grrb.ReadApplication;
import com.android.grrb.network.HttpService;
import com.android.grrb.user.UserTests;
import com.android.grrb.usercenter.bean.RegistBean;
import com.android.grrb.welcome.callback.RequestCallback;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {
    @BeforeClass
    public static void server() throws Exception {
        server.StandInServer.start();
    }

    private static void reset(ForgetPwdActivity activity, String phone) {
        ((EditText) activity.findViewById(R.id.edit_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.edit_code)).setText("1234");
        ((EditText) activity.findViewById(R.id.edit_pwd_one)).setText("newpass1");
        ((EditText) activity.findViewById(R.id.edit_pwd_two)).setText("newpass1");
        activity.findViewById(R.id.btn_regist).performClick();
    }

    @Test
    public void unregisteredNumberIsRefusedAndARegisteredOneReset() throws Exception {
        ForgetPwdActivity activity = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        reset(activity, "13900000001");
        assertTrue(GrrbTests.idleUntil(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()), 10000));

        boolean[] registered = new boolean[1];
        HttpService.request(HttpService.getInstance().getApi().regist(RegistActivity.json(JsonParser.parseString(
                "{\"mobile\":\"13900000088\",\"password\":\"old12345\"}").getAsJsonObject())), new RequestCallback<RegistBean>() {
            @Override
            public void onSuccess(RegistBean data) {
                registered[0] = data.isSuccess();
            }

            @Override
            public void onFail(String errorMsg) {
            }
        });
        assertTrue(GrrbTests.idleUntil(() -> registered[0], 10000));
        reset(activity, "13900000088");
        assertTrue(GrrbTests.idleUntil(activity::isFinishing, 10000));
        assertTrue(ShadowToast.showedToast("密码已重置"));
    }

    @Test
    public void inviteCodeNeedsLoginAndACode() throws Exception {
        UserTests.loginAs(2, "读者乙", "13800000002");
        PushCodePageActivity activity = Robolectric.buildActivity(PushCodePageActivity.class).setup().get();
        activity.findViewById(R.id.text_true).performClick();
        assertTrue("请输入邀请码".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) activity.findViewById(R.id.edit_code)).setText("AB12");
        activity.findViewById(R.id.text_true).performClick();
        assertTrue(GrrbTests.idleUntil(activity::isFinishing, 10000));
    }
}
