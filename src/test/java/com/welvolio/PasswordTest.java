/*
 * Robolectric tests of resetting a forgotten password from the login screen and changing the
 * password from the account screen, run against the stub server's users and sent codes. The submit
 * helper fills in code and password and taps next; loginFinishes logs in through LoginTest's
 * helper and waits for the screen to close. Codes are read from the server with lastCode, and each
 * test waits for that value to change before using it, so the code submitted is the one just sent.
 * The reset test checks the new password by logging in; the change test checks it against the
 * server's record and the kept login_info.
 */
package com.welvolio;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.welvolio.app.apps.AppContext;
import com.welvolio.app.util.HttpHelper;
import com.welvolio.app.util.PrefsUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class PasswordTest extends AppTestCase {

    /**
     * Both the reset and the change screens use these ids, so one helper serves both.
     */
    static void submit(View root, String code, String password) {
        ((EditText) root.findViewById(R.id.code_input)).setText(code);
        ((EditText) root.findViewById(R.id.password_input)).setText(password);
        root.findViewById(R.id.next_btn).performClick();
    }

    static void loginFinishes(String mobile, String password) throws Exception {
        final MobileActivity a = LoginTest.login(LoginTest.PHONE, mobile, password);
        waitFor(() -> a.isFinishing());
    }

    /** Forget link (返回 and again) -> number (next tapped twice) -> code and new password -> home, kept for a restart; the old password fails, the new one works. */
    @Test
    public void forgottenPasswordIsReset() throws Exception {
        final String mobile = "13920000301";
        signUp(mobile, "oldpass");
        // Sign-up has already sent a code; it is kept so the later waits can tell when a new code
        // has been sent.
        final String sent = server.lastCode(mobile);
        final MobileActivity a = start(MobileActivity.class, LoginTest.PHONE);
        a.findViewById(R.id.forget).performClick();
        // The forget link disappears once the reset fragment replaces the login form.
        waitFor(() -> a.findViewById(R.id.forget) == null);
        a.findViewById(R.id.back).performClick(); // the fragment's title bar goes back to the login
        waitFor(() -> a.findViewById(R.id.forget) != null);
        a.findViewById(R.id.forget).performClick();
        waitFor(() -> a.findViewById(R.id.forget) == null);
        View root = a.findViewById(R.id.fragment_container);
        ((EditText) root.findViewById(R.id.mobile_input)).setText("1392000030");
        root.findViewById(R.id.next_btn).performClick();
        assertEquals("手机号码格式不正确！", lastToast());
        ((EditText) root.findViewById(R.id.mobile_input)).setText(mobile);
        root.findViewById(R.id.next_btn).performClick();
        root.findViewById(R.id.next_btn).performClick(); // a second tap before the next step shows
        // The code counts as sent once the server's last code differs from the sign-up code, and
        // the resend button then starts its countdown at 60 s.
        waitFor(() -> !sent.equals(server.lastCode(mobile)));
        assertEquals("60秒", text(root, R.id.resend_btn));
        // An empty code is refused before any request is sent.
        submit(root, "", "newpass");
        assertEquals("验证码和密码不能为空！", lastToast());
        submit(root, server.lastCode(mobile), "newpass");
        waitFor(() -> a.isFinishing());
        assertEquals(mobile, ((AppContext) a.getApplication()).getLoginResponse().getMobile());
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        HttpHelper.cookieStore.clear(); // a restart: the kept login_info logs in again with the new password
        startHome(new Intent());
        final AccountActivity account = start(AccountActivity.class, new Intent());
        // The account screen shows the number once the kept login has logged in again with the new
        // password.
        waitFor(() -> mobile.equals(text(account.findViewById(R.id.bind_mobile_layout), R.id.ss_hint)));
        // The old password is now refused by the server.
        LoginTest.login(LoginTest.PHONE, mobile, "oldpass");
        waitFor(() -> "用户名或密码错误".equals(lastToast()));
        loginFinishes(mobile, "newpass");
    }

    /** Account mobile row -> confirm -> change screen sends the code; 6-20 characters; a wrong code keeps the login; the new password is kept. */
    @Test
    public void changedPasswordLengthRule() throws Exception {
        final String mobile = "13920000302";
        signUp(mobile, "oldpass");
        loginFinishes(mobile, "oldpass");
        final AccountActivity account = start(AccountActivity.class, new Intent());
        waitFor(() -> mobile.equals(text(account.findViewById(R.id.bind_mobile_layout), R.id.ss_hint)));
        account.findViewById(R.id.change_password_btn).performClick();
        // Tapping change password shows a confirm dialog that names the number the code goes to.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("将给手机" + mobile + "发送验证码", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        final String sent = server.lastCode(mobile);
        final ModifyPasswordActivity a = start(ModifyPasswordActivity.class, shadowOf(account).getNextStartedActivity());
        // The change screen sends its own code when it starts; the wait is for that new code.
        waitFor(() -> !sent.equals(server.lastCode(mobile)));
        View root = a.getWindow().getDecorView();
        // Five characters is below the 6 to 20 range, so it is refused before any request.
        submit(root, server.lastCode(mobile), "12345");
        assertEquals("密码的长度必须为6-20位之间！", lastToast());
        submit(root, "x", "123456");
        // The server rejects the wrong code; next is enabled again and the user stays logged in.
        waitFor(() -> "验证码错误".equals(lastToast()) && a.nextButton.isEnabled());
        assertTrue(((AppContext) a.getApplication()).isLogin());
        // Twenty-one characters is one over the limit; twenty characters passes below.
        submit(root, server.lastCode(mobile), "123456789012345678901");
        assertEquals("密码的长度必须为6-20位之间！", lastToast());
        submit(root, server.lastCode(mobile), "12345678901234567890");
        waitFor(() -> a.isFinishing());
        assertEquals("12345678901234567890", server.user(mobile).password);
        // login_info holds the mobile number and password joined by a semicolon, now with the new
        // password.
        assertEquals(mobile + ";12345678901234567890", PrefsUtil.get(a, "login_info", ""));
    }
}
