package com.calnovex.cms.memberCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.calnovex.cms.MemberJobs;
import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.memberCenter.ui.PersonalInfoActivity;
import com.grrb.news.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The profile: shows the member's nickname; a new one is saved on the server and in the stored account. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonalInfoJobTest {
    @BeforeClass
    public static void server() throws Exception {
        MemberJobs.startServer();
    }

    /** Saves a nickname through the profile screen; the one shown before is returned. */
    private static String rename(String nickname, boolean screenshot) throws Exception {
        PersonalInfoActivity screen = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        EditText field = screen.findViewById(R.id.personal_info_et_nickname);
        String shown = field.getText().toString();
        if (screenshot) {
            MemberJobs.screenshot(screen, "PersonalInfoActivity");
        }
        field.setText(nickname);
        MemberJobs.tap(screen.findViewById(R.id.img_right_submit));
        assertTrue(MemberJobs.idleUntil(screen::isFinishing, 10000));
        return shown;
    }

    @Test
    public void savesANewNickname() throws Exception {
        LoginJobTest.logIn("13800000002", "abc123");
        assertEquals("读者乙", rename("乙的新昵称", true));
        ACache cache = ACache.get(RuntimeEnvironment.getApplication());
        Account saved = Account.objectFromData(cache.getAsString("login"));
        assertEquals("乙的新昵称", saved.getNickName());
        // the stand-in's data is shared by the whole run: the old nickname is put back
        assertEquals("乙的新昵称", rename("读者乙", false));
    }
}
