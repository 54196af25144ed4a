/*
 * Robolectric tests of registration. Step one takes the number, the sent code and the agreement
 * box; step two, an avatar-edit fragment, takes the avatar, name and password and logs the user
 * in. Both steps live in the activity's fragment_container, so fields are looked up under it or
 * under step two's fragment view. The rules test checks each step-one refusal in turn, then
 * advances the main looper's clock to run out the 60 s resend countdown.
 */
package com.welvolio;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.welvolio.app.account.AvatarEditFragment;
import com.welvolio.app.apps.AppContext;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class RegisterTest extends AppTestCase {

    static void fill(View root, int id, String value) {
        ((EditText) root.findViewById(id)).setText(value);
    }

    /** Register button -> code -> check -> avatar from the gallery, name and password -> home, logged in. */
    @Test
    public void registerLogsIn() throws Exception {
        final String mobile = "13920000201";
        LoginActivity more = start(LoginActivity.class, new Intent().putExtra("login", 1));
        more.findViewById(R.id.btn_register).performClick();
        final MobileActivity a = start(MobileActivity.class, shadowOf(more).getNextStartedActivity());
        fill(a.findViewById(R.id.fragment_container), R.id.mobile_input, mobile);
        // The tap sends the code and shows the 60 s countdown on the button at once; the 已发送 toast
        // only comes after the server answers.
        a.findViewById(R.id.resend_btn).performClick();
        assertEquals("60秒", text(a.findViewById(R.id.fragment_container), R.id.resend_btn));
        waitFor(() -> "已发送".equals(lastToast()));
        ((CheckBox) a.findViewById(R.id.user_agreement_cb)).setChecked(true);
        fill(a.findViewById(R.id.fragment_container), R.id.code_input, server.lastCode(mobile));
        a.findViewById(R.id.next_btn).performClick();
        // Step two is reached when the container holds an AvatarEditFragment.
        waitFor(() -> a.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof AvatarEditFragment);
        View step2 = a.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
        // Opens the picker from the profile form and returns a gallery picture; the avatar is then
        // expected to be shown 40 wide.
        pickFromGallery(a, () -> step2.findViewById(R.id.profile_form).performClick());
        assertEquals(40, shownWidth(step2.findViewById(R.id.avatar)));
        fill(step2, R.id.username_input, "新读者");
        // The right title text submits step two, which is refused while the password is empty.
        step2.findViewById(R.id.right_text).performClick();
        assertEquals("密码不能为空！", lastToast());
        fill(step2, R.id.password_input, "pass201");
        step2.findViewById(R.id.right_text).performClick();
        waitFor(() -> a.isFinishing());
        assertEquals("新读者", server.user(mobile).name);
        assertEquals("pass201", server.user(mobile).password);
        assertEquals("新读者", ((AppContext) a.getApplication()).getLoginResponse().getUsername());
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** One form after a recreate; bad number, agreement text, unchecked box, empty code, wrong code, a registered number. */
    @Test
    public void stepOneRules() throws Exception {
        final String mobile = "13920000202";
        // After a recreate the container still has exactly one child, so the step-one fragment is
        // not added twice.
        assertEquals(1, ((android.view.ViewGroup) org.robolectric.Robolectric.buildActivity(RegisterActivity.class, new Intent())
                .setup().recreate().get().findViewById(R.id.fragment_container)).getChildCount());
        final RegisterActivity a = start(RegisterActivity.class, new Intent());
        View root = a.findViewById(R.id.fragment_container);
        fill(root, R.id.mobile_input, "1392000020");
        a.findViewById(R.id.resend_btn).performClick();
        assertEquals("手机号码格式不正确！", lastToast());
        a.findViewById(R.id.user_agreement_link).performClick();
        ClauseActivity clause = start(ClauseActivity.class, shadowOf(a).getNextStartedActivity());
        // The agreement text starts with its title, a blank line and the welcome line, each ended
        // with CRLF.
        assertTrue(text(clause.getWindow().getDecorView(), R.id.service_text).startsWith("推健用户协议\r\n\r\n欢迎使用推健。"));
        // The agreement box is checked before the code, so an unchecked box is refused first.
        a.findViewById(R.id.next_btn).performClick();
        assertEquals("请先阅读用户协议！", lastToast());
        ((CheckBox) a.findViewById(R.id.user_agreement_cb)).setChecked(true);
        a.findViewById(R.id.next_btn).performClick();
        assertEquals("验证码不能为空！", lastToast());
        fill(root, R.id.mobile_input, mobile);
        a.findViewById(R.id.resend_btn).performClick();
        waitFor(() -> "已发送".equals(lastToast()));
        // Picks a six-digit code that differs from the one sent, so it is certain to be wrong.
        fill(root, R.id.code_input, server.lastCode(mobile).equals("000000") ? "111111" : "000000");
        a.findViewById(R.id.next_btn).performClick();
        waitFor(() -> "验证码错误".equals(lastToast()));
        // Moves the looper 60 s ahead so the resend countdown ends and the button is enabled
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(a.findViewById(R.id.resend_btn).isEnabled());
        // The stub server already has 13800000000 registered, so sending a code to it is refused.
        fill(root, R.id.mobile_input, "13800000000");
        a.findViewById(R.id.resend_btn).performClick();
        waitFor(() -> "该手机号已注册".equals(lastToast()));
    }
}
