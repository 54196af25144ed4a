/*
 * Checks third-party login from the login screen in two tests. With an account set, a QQ tap
 * stores login_info, broadcasts login_action, and binds the nickname to a server user. A later
 * start without a session replays login_info to regain a session for that same user. With no
 * account set, the weixin and weibo taps end in a cancel toast. In that case no request gets a
 * cookie and nothing is logged in.
 */
package com.welvolio;

import android.content.Intent;

import com.umeng.socialize.controller.UMSocialService;
import com.welvolio.app.apps.AppContext;
import com.welvolio.app.network.ApiClient;
import com.welvolio.app.util.HttpHelper;
import com.welvolio.app.util.PrefsUtil;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ThirdLoginTest extends AppTestCase {

    /**
     * Clears the account set by socialAccount so the next test starts from the default, where
     * authorisation is cancelled, as cancelSendsNothing relies on.
     */
    @After
    public void cancelAgain() {
        UMSocialService.setTestAccount(null);
    }

    /** With an account set, QQ on the splash login opens home logged in, and a restart stays logged in. */
    @Test
    public void qqLogsInAndStaysLoggedIn() throws Exception {
        socialAccount("qq-13930002001", "企鹅读者");
        LoginActivity login = start(LoginActivity.class, new Intent());
        login.findViewById(R.id.btn_qzone).performClick();
        // The login screen finishes itself once login succeeds, so waiting for that waits for the
        // whole exchange.
        waitFor(login::isFinishing);
        AppContext app = (AppContext) login.getApplication();
        // login_info joins with semicolons the id, a token embedding the id, the nickname, an
        // empty field, the gender and the platform.
        assertEquals("qq-13930002001;token-qq-13930002001;企鹅读者;;男;qq", PrefsUtil.get(app, "login_info", ""));
        assertEquals("login_action", shadowOf(app).getBroadcastIntents().get(0).getAction());
        MainActivity main = start(MainActivity.class, shadowOf(login).getNextStartedActivity());
        assertEquals("企鹅读者", text(main.slidingMenu, R.id.menu_name));
        int userId = app.getUserId();
        // The server side must have bound the QQ nickname to the very user the app now holds.
        assertEquals("企鹅读者", server.users.get(userId).bindings.get("qq"));

        HttpHelper.cookieStore.clear(); // a new process has no session: MainActivity replays login_info
        MainActivity again = start(MainActivity.class, new Intent());
        assertEquals("企鹅读者", text(again.slidingMenu, R.id.menu_name));
        // The menu name comes from stored data at once, but the session is only regained after the
        // replayed login's reply arrives; hence the wait for a session owned by the same user.
        waitFor(() -> ApiClient.getInstance().getSessionId() != null
                && server.sessions.get(ApiClient.getInstance().getSessionId()).userId == userId);
    }

    /** By default the stand-in cancels: weixin (splash) and weibo (more login) send nothing and stay. */
    @Test
    public void cancelSendsNothing() throws Exception {
        LoginActivity splash = start(LoginActivity.class, new Intent());
        splash.findViewById(R.id.btn_weixin).performClick();
        // The extra login=1 opens the other login screen, so both entry points are covered in one
        // test.
        LoginActivity more = start(LoginActivity.class, new Intent().putExtra("login", 1));
        more.findViewById(R.id.btn_weibo).performClick();
        waitFor(() -> "授权取消".equals(lastToast()));
        Thread.sleep(300); // time for a reply, had anything been sent
        waitFor(() -> true);
        assertFalse(splash.isFinishing() || more.isFinishing());
        // Any reply carrying Set-Cookie would have filled this store, so an empty store shows no
        // session was created.
        assertTrue(HttpHelper.cookieStore.getCookies().isEmpty());
        assertFalse(((AppContext) splash.getApplication()).isLogin());
    }
}
