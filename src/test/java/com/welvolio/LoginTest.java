/*
 * Robolectric tests of phone login, the kept login across restarts, logout, and the login form's
 * checks, run against the stub server's users, sessions and channels. The helpers fill and submit
 * the login form, tell whether the home title bar shows a loaded avatar, and look up the server
 * session named by the first stored cookie. Clearing the cookie store before starting home again
 * checks that the app logs in again from what it kept; the tests confirm this through the server
 * session's user or device.
 */
package com.welvolio;

import android.content.Intent;
import android.widget.EditText;

import com.welvolio.app.apps.AppContext;
import com.welvolio.app.util.HttpHelper;
import com.welvolio.app.util.PrefsUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import stubserver.AppServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestCase {
    /**
     * The extra tag=login opens the phone screen in login mode; PasswordTest uses it too.
     */
    static final Intent PHONE = new Intent().putExtra("tag", "login");

    /**
     * Starts the phone screen, fills in number and password and taps login; checks and requests
     * follow the tap, so callers either read the toast or wait.
     */
    static MobileActivity login(Intent intent, String mobile, String password) {
        MobileActivity a = start(MobileActivity.class, intent);
        ((EditText) a.findViewById(R.id.mobile_input)).setText(mobile);
        ((EditText) a.findViewById(R.id.password_input)).setText(password);
        a.findViewById(R.id.login_btn).performClick();
        return a;
    }

    static boolean avatarShown(MainActivity m) {
        // The avatar counts as shown once the top head drawable no longer comes from the default
        // title bar icon resource.
        return shadowOf(m.topHead.getDrawable()).getCreatedFromResId() != R.drawable.mine_titlebar_btn;
    }

    static AppServer.Session session() {
        // The session is found by the value of the first cookie, so at least one cookie must
        // exist; the callers wait for one first.
        return server.sessions.get(HttpHelper.cookieStore.getCookies().get(0).getValue());
    }

    /** Menu head -> phone login -> home with the user's channels and avatar; restart; log out; restart. */
    @Test
    public void loginStaysAndLogsOut() throws Exception {
        signUp("13920000101", "pass101");
        AppServer.User u = server.user("13920000101");
        // Gives the user an avatar and channels 5 and 3 under its user key, so that home after
        // login differs from the visitor's home.
        u.avatar = AppServer.BASE + "Image/1_0.png";
        server.myChannels.put(AppServer.userKey(u.id), Arrays.asList(5, 3));
        AppContext app = (AppContext) RuntimeEnvironment.getApplication();
        MainActivity visitor = start(MainActivity.class, new Intent());
        visitor.findViewById(R.id.top_head).performClick();
        assertTrue(visitor.slidingMenu.f());
        visitor.slidingMenu.findViewById(R.id.menu_head).performClick();
        LoginActivity more = start(LoginActivity.class, shadowOf(visitor).getNextStartedActivity());
        more.findViewById(R.id.btn_login).performClick();
        final MobileActivity a = login(shadowOf(more).getNextStartedActivity(), "13920000101", "pass101");
        waitFor(() -> a.isFinishing());
        // The login sends login_action as the application's first broadcast.
        assertEquals("login_action", shadowOf(app).getBroadcastIntents().get(0).getAction());
        final MainActivity home = start(MainActivity.class, shadowOf(a).getNextStartedActivity());
        waitFor(() -> avatarShown(home));
        // Once logged in, a fresh welcome screen goes straight to home instead of the guide.
        assertEquals(MainActivity.class.getName(), shadowOf(start(WelcomeActivity.class, new Intent()))
                .getNextStartedActivity().getComponent().getClassName());
        assertEquals("体育\n科技\n" + "u13920000101", texts(home.categoryTabStrip) + text(home.slidingMenu, R.id.menu_name));
        // With the cookies gone, a new home must log in again from the kept login, which creates a
        // session for this user.
        HttpHelper.cookieStore.clear();
        final MainActivity again = start(MainActivity.class, new Intent());
        waitFor(() -> avatarShown(again) && !HttpHelper.cookieStore.getCookies().isEmpty());
        assertEquals(u.id, session().userId);
        again.slidingMenu.findViewById(R.id.menu_head).performClick();
        final AccountActivity account = start(AccountActivity.class, shadowOf(again).getNextStartedActivity());
        account.findViewById(R.id.logout).performClick();
        // Logout ends with a new cookie whose session is tied to the device's code rather than to
        // the user.
        waitFor(() -> account.isFinishing() && !HttpHelper.cookieStore.getCookies().isEmpty());
        assertEquals(app.getDeviceCode(), session().device);
        assertFalse(app.isLogin());
        // A restart after logout finds no kept login, so the default icon and the login prompt
        // show.
        HttpHelper.cookieStore.clear();
        MainActivity restarted = start(MainActivity.class, new Intent());
        assertFalse(avatarShown(restarted));
        assertEquals("点击登录", text(restarted.slidingMenu, R.id.menu_name));
    }

    /** Number length, empty password, last number filled in; a wrong password keeps nothing. */
    @Test
    public void rulesAndWrongPassword() throws Exception {
        signUp("13920000102", "pass102");
        AppContext app = (AppContext) RuntimeEnvironment.getApplication();
        // Ten digits fail the eleven-digit check before any request is sent.
        login(PHONE, "1392000010", "pass102");
        assertEquals("手机号码应该是11位数！", lastToast());
        login(PHONE, "13920000102", "");
        assertEquals("密码不能为空！", lastToast());
        // The server rejects a wrong password; the screen stays open and login_info stays empty.
        MobileActivity a = login(PHONE, "13920000102", "wrong1");
        waitFor(() -> "用户名或密码错误".equals(lastToast()));
        assertFalse(app.isLogin() || a.isFinishing());
        assertEquals("", PrefsUtil.get(app, "login_info", ""));
        // A new phone screen fills in the last number tried, even after a failed login.
        assertEquals("13920000102", text(start(MobileActivity.class, PHONE).getWindow().getDecorView(), R.id.mobile_input));
    }
}
