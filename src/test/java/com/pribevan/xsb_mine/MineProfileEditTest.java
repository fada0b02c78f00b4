/*
 * Follows each editing path reachable from MineInfoActivity: nickname, introduction, address, face
 * verification, avatar from a preset or from the album, and the invitation list. Each test signs
 * in, opens the profile with MineScreens.profile, and opens an item's screen with tapOpens. Where
 * the result matters, answer hands the closed editor's result back before the profile is read
 * again. The nickname, introduction and address tests end by saving the earlier value back through
 * a newly built editor. This leaves the shared server data as other tests expect it.
 */
package com.pribevan.xsb_mine;

import static com.pribevan.xsb_mine.MineScreens.answer;
import static com.pribevan.xsb_mine.MineScreens.profile;
import static com.pribevan.xsb_mine.MineScreens.save;
import static com.pribevan.xsb_mine.MineScreens.tapOpens;
import static com.pribevan.xsb_mine.MineScreens.waitFor;
import static com.pribevan.xsb_mine.MineScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_mine.activity.MineAddressActivity;
import com.pribevan.xsb_mine.activity.MineEditInfoActivity;
import com.pribevan.xsb_mine.activity.MineEditIntroductionActivity;
import com.pribevan.xsb_mine.activity.MineInfoActivity;
import com.selrovel.xsb.imagepicker.ui.AlbumActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The profile page's items open their editing screens; what is saved there is shown when the reader comes back. */
@RunWith(RobolectricTestRunner.class)
public class MineProfileEditTest {
    @BeforeClass
    public static void server() {
        server.StandInServer.start();
    }

    /**
     * True when the nickname is currently shown anywhere inside the item_nickname row of the given
     * profile. It does not wait, so callers check only after the row has been refreshed.
     */
    private static boolean showsNickname(MineInfoActivity info, String nickname) {
        return withText(info.findViewById(R.id.item_nickname), nickname) != null;
    }

    @Test
    public void aNewNicknameIsSavedAndAnEmptyOneRefused() throws Exception {
        MineScreens.logIn("13800000001", "123456");
        MineInfoActivity info = profile();
        // tapOpens sleeps 600 ms to get past the 500 ms double-tap guard, taps, and builds the
        // activity the tap asked to start.
        Activity edit = tapOpens(info.findViewById(R.id.item_nickname));
        // Saving before anything has been typed must be refused with a toast, and the editor must
        // stay open.
        edit.findViewById(R.id.btn_save).performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());

        // save types the name, taps save and waits for the editor to finish. answer then delivers
        // its result to info, whose row must show the new name at once.
        answer(info, save(edit, "爱读书的甲"));
        assertTrue(showsNickname(info, "爱读书的甲"));
        // A newly built profile loads from the server again, so this checks that the name was
        // stored, not only displayed.
        assertTrue(showsNickname(profile(), "爱读书的甲"));
        // Writes the earlier nickname back so other tests that expect it still find it.
        save(Robolectric.buildActivity(MineEditInfoActivity.class).setup().get(), "读者甲");
    }

    @Test
    public void anIntroductionIsSavedAndShownOnTheProfile() throws Exception {
        MineScreens.logIn("13800000001", "123456");
        // The result of this editor is not answered back. The check below reads a newly built
        // profile instead.
        save(tapOpens(profile().findViewById(R.id.llIntroduction)), "每天读报半小时");
        // The text must come back from the server into rtvMineIntroduction of a fresh profile
        // screen.
        assertEquals("每天读报半小时", ((TextView) profile().findViewById(R.id.rtvMineIntroduction)).getText().toString());
        // Restores an empty introduction.
        save(Robolectric.buildActivity(MineEditIntroductionActivity.class).setup().get(), "");
    }

    @Test
    public void anAddressIsSavedAndShownWhenReopened() throws Exception {
        MineScreens.logIn("13800000001", "123456");
        save(tapOpens(profile().findViewById(R.id.item_address)), "北京市东城区安定门外大街 1 号");
        // Reopening the editor from a fresh profile shows what the server returned for the
        // address. The field fills asynchronously, hence the wait for a non-empty length.
        EditText address = tapOpens(profile().findViewById(R.id.item_address)).findViewById(R.id.et_content);
        waitFor(() -> address.length() > 0);
        assertEquals("北京市东城区安定门外大街 1 号", address.getText().toString());
        // Restores an empty address.
        save(Robolectric.buildActivity(MineAddressActivity.class).setup().get(), "");
    }

    @Test
    public void theFaceCheckReportsThatItIsNotAvailable() throws Exception {
        MineScreens.logIn("13800000001", "123456");
        // For this account the verify row opens a screen with btn_auth. Tapping it must end in the
        // error toast while the screen stays open.
        Activity verify = tapOpens(profile().findViewById(R.id.item_verify));
        verify.findViewById(R.id.btn_auth).performClick();
        // The latest toast is null until one is shown, so the wait ends at the first toast of any
        // text. Equality is checked afterwards.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("系统错误", ShadowToast.getTextOfLatestToast());
        assertFalse(verify.isFinishing());
    }

    @Test
    public void aVerifiedReaderSeesTheVerifiedName() throws Exception {
        MineScreens.logIn("13800000002", "abc123");
        // The second account is already verified, so the same row opens a screen that shows the
        // verified name in tv_name.
        Activity result = tapOpens(profile().findViewById(R.id.item_verify));
        assertEquals("王乙", ((TextView) result.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void aPresetPortraitBecomesTheAvatar() throws Exception {
        MineScreens.logIn("13800000001", "123456");
        MineInfoActivity info = profile();
        Activity avatar = tapOpens(info.findViewById(R.id.rl_avatar));
        RecyclerView portraits = avatar.findViewById(R.id.rv_portraits);
        // Four preset portraits are expected. Tapping index 1 must close the picker and set
        // image_url to end with that portrait's file name.
        waitFor(() -> portraits.getChildCount() == 4);
        portraits.getChildAt(1).performClick();
        waitFor(avatar::isFinishing);
        // The picker's result goes to the profile, and a new profile is built before the account's
        // image_url is read from XSBCoreApplication.
        answer(info, avatar);
        profile();
        assertTrue(XSBCoreApplication.getInstance().getAccount().image_url.endsWith("/portrait802.png"));
    }

    @Test
    public void aPictureFromTheAlbumIsUploadedAsTheAvatar() throws Exception {
        MineScreens.logIn("13800000001", "123456");
        MineInfoActivity info = profile();
        Activity avatar = tapOpens(info.findViewById(R.id.rl_avatar));
        avatar.findViewById(R.id.btn_album).performClick();
        // The album button must start AlbumActivity. That screen is never run; its result is
        // supplied directly below.
        Intent pick = Shadows.shadowOf(avatar).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), pick.getComponent().getClassName());
        // A real 40 by 40 JPEG is written to the cache directory, so the upload has a readable
        // file at the path handed back.
        File picture = new File(avatar.getCacheDir(), "face.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // the album's answer: the cropped picture's path
        Shadows.shadowOf(avatar).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("extra_result_selection_path", new ArrayList<>(List.of(picture.getPath()))));
        // The avatar screen then uploads. The success toast and an image_url pointing at the
        // server's file endpoint both arrive asynchronously, so each is waited for before being
        // asserted.
        answer(info, avatar);
        waitFor(() -> "头像设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("头像设置成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> XSBCoreApplication.getInstance().getAccount().image_url.contains("/standin/file?key="));
        assertTrue(XSBCoreApplication.getInstance().getAccount().image_url.contains("/standin/file?key="));
    }

    @Test
    public void theInvitationListShowsWhoInvitedTheReader() throws Exception {
        MineScreens.logIn("13800000001", "123456");
        MineInfoActivity info = profile();
        View invitation = info.findViewById(R.id.ll_invitation);
        // The invitation row is polled until it becomes visible before it is tapped.
        waitFor(() -> invitation.getVisibility() == View.VISIBLE);
        // The whole decor view of the opened list is searched, so the inviter's name may sit in
        // any child view.
        View list = tapOpens(invitation).getWindow().getDecorView();
        waitFor(() -> withText(list, "读者乙") != null);
        assertNotNull(withText(list, "读者乙"));
    }
}
