/*
 * Drives the account screen against the local server. openAccount signs in through weixin, follows
 * the login screen to the home screen, taps the menu head, and waits until the account screen has
 * loaded the user. The tests then change name, description and avatar through the screen's
 * dialogs, and bind and unbind QQ and a mobile. Each change is checked both on the rows and in the
 * server's record of the logged-in user. The social account is static state, so it is cleared as
 * soon as login is done and again after every test.
 */
package com.welvolio;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.umeng.socialize.controller.UMSocialService;
import com.welvolio.app.apps.AppContext;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTestCase {

    /**
     * Runs after every test, even a failing one, so a social account set by this test is not
     * returned to the next test's sign-in.
     */
    @After
    public void cancelAgain() {
        UMSocialService.setTestAccount(null);
    }

    /** Logs in through weixin (no mobile bound) and opens the account screen from the menu's head. */
    private static AccountActivity openAccount(String uid, String name) throws Exception {
        socialAccount(uid, name);
        LoginActivity login = start(LoginActivity.class, new Intent());
        login.findViewById(R.id.btn_weixin).performClick();
        waitFor(login::isFinishing);
        // Cleared right after the weixin login, so a later bind tap gets no account until
        // socialAccount is called again. bindAndUnbindFollowTheHint relies on this for its first
        // QQ tap.
        UMSocialService.setTestAccount(null);
        // The home screen is started with the intent the finished login screen started, so it runs
        // as the logged-in user.
        MainActivity main = start(MainActivity.class, shadowOf(login).getNextStartedActivity());
        main.findViewById(R.id.menu_head).performClick();
        AccountActivity account = start(AccountActivity.class, shadowOf(main).getNextStartedActivity());
        // The weixin row shows the social screen name only once the account screen's data has
        // arrived, so this wait marks the screen as ready.
        waitFor(() -> name.equals(hint(account, R.id.bind_wexin_layout)));
        return account;
    }

    /**
     * Searches the whole window, so ids outside the bind rows are found too.
     */
    private static String shown(AccountActivity account, int id) {
        return text(account.getWindow().getDecorView(), id);
    }

    /**
     * Every bind row has its own ss_hint, so the search starts at the row to read that row's hint
     * and not the first one in the window.
     */
    private static String hint(AccountActivity account, int row) {
        return text(account.findViewById(row), R.id.ss_hint);
    }

    /**
     * The server record of the user whose id the app holds after login.
     */
    private static AppServer.User user(AccountActivity account) {
        return server.users.get(((AppContext) account.getApplication()).getUserId());
    }

    /** OK on the row's dialog with the text typed in; returns what the dialog was filled with. */
    private static String edit(AccountActivity account, int row, String typed) {
        // The row's dialog holds one EditText as its view. Its text is read before typing so the
        // caller can check what the dialog was prefilled with, for example "旧名字" for the name row.
        account.findViewById(row).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText input = (EditText) shadowOf(dialog).getView();
        String filled = input.getText().toString();
        input.setText(typed);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return filled;
    }

    /** A new name, description and avatar (camera, gallery) reach the server and the rows, and still show on coming back. */
    @Test
    public void renameAndDescribe() throws Exception {
        AccountActivity account = openAccount("wx-13930001001", "旧名字");
        assertEquals("这个人很懒，什么也没有留下！", shown(account, R.id.account_desc_text));
        assertEquals("旧名字", edit(account, R.id.account_user_name, "新名字"));
        // The rename goes to the server first, so the row changes only once the reply is handled
        // on the main looper.
        waitFor(() -> "新名字".equals(shown(account, R.id.account_name_text)));
        edit(account, R.id.account_user_desc, "爱读汽车新闻");
        waitFor(() -> "爱读汽车新闻".equals(shown(account, R.id.account_desc_text)));
        assertEquals("新名字", user(account).name);
        assertEquals("爱读汽车新闻", user(account).signature);

        // The camera choice below runs with external storage reported as mounted.
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        account.findViewById(R.id.account_user_head).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 拍照
        // Answers the very intent the screen started for a result with RESULT_OK and an 8x8 bitmap
        // in the "data" extra.
        shadowOf(account).receiveResult(shadowOf(account).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        // Waits until the server has stored the uploaded picture.
        waitFor(() -> user(account).avatarPng != null);
        // The pause and a further idle let anything posted after the upload reply run before the
        // toast check.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(ShadowToast.showedToast("验证码错误")); // an avatar is no mobile binding
        pickFromGallery(account, () -> account.findViewById(R.id.account_user_head).performClick());
        assertEquals(20, shownWidth(account.findViewById(R.id.account_head_image))); // round: the 40x20 sample's height
        // A fresh screen with an empty intent must show the new name and description again.
        AccountActivity again = start(AccountActivity.class, new Intent());
        assertEquals("新名字", shown(again, R.id.account_name_text));
        assertEquals("爱读汽车新闻", shown(again, R.id.account_desc_text));
    }

    /** Unbound rows read account_account_click_bind and bind; a bound row unbinds after the confirmation. */
    @Test
    public void bindAndUnbindFollowTheHint() throws Exception {
        AccountActivity account = openAccount("wx-13930001002", "绑定者");
        String unbound = account.getString(R.string.account_account_click_bind);
        assertEquals(unbound, hint(account, R.id.bind_mobile_layout));
        assertEquals(unbound, hint(account, R.id.bind_qq_layout));

        // No social account is set at this point, so the tap binds nothing and the hint stays
        // unbound.
        account.findViewById(R.id.bind_qq_layout).performClick(); // the stand-in cancels
        // A condition that is true at once idles the main looper a single time before the check.
        waitFor(() -> true);
        assertEquals(unbound, hint(account, R.id.bind_qq_layout));
        socialAccount("qq-13930001002", "企鹅号");
        account.findViewById(R.id.bind_qq_layout).performClick();
        waitFor(() -> "企鹅号".equals(hint(account, R.id.bind_qq_layout)));
        assertEquals("企鹅号", user(account).bindings.get("qq"));

        String mobile = "13930001002";
        // The mobile row starts the bind screen for a result. The same intent is kept so the
        // result can be delivered back to it at the end.
        account.findViewById(R.id.bind_mobile_layout).performClick();
        Intent bind = shadowOf(account).getNextStartedActivityForResult().intent;
        BindMobileActivity bindScreen = start(BindMobileActivity.class, bind);
        ((EditText) bindScreen.findViewById(R.id.mobile_input)).setText(mobile);
        // Requests a code for the typed number. The server keeps it, and lastCode reads it back
        // for the code field.
        bindScreen.findViewById(R.id.resend_btn).performClick();
        waitFor(() -> server.lastCode(mobile) != null);
        ((EditText) bindScreen.findViewById(R.id.code_input)).setText(server.lastCode(mobile));
        bindScreen.findViewById(R.id.user_agreement_cb).performClick();
        bindScreen.findViewById(R.id.next_btn).performClick();
        waitFor(bindScreen::isFinishing);
        // Robolectric does not pass a finished activity's result back by itself, so the bind
        // screen's code and intent are handed to the account screen here.
        shadowOf(account).receiveResult(bind, shadowOf(bindScreen).getResultCode(), shadowOf(bindScreen).getResultIntent());
        waitFor(() -> mobile.equals(hint(account, R.id.bind_mobile_layout)));
        // The same server record is found by the new mobile, so the number was attached to the
        // logged-in user and no second user was created.
        assertSame(user(account), server.user(mobile));

        account.findViewById(R.id.bind_mobile_layout).performClick();
        // Unbinding a bound row waits for a confirmation dialog, which is accepted here.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> unbound.equals(hint(account, R.id.bind_mobile_layout)));
        assertEquals("", user(account).mobile);
    }
}
