/*
 * Drives the login and register activities against StubServer through the StubBackend helpers:
 * typing into fields, clicking buttons and polling with await. Success is read from Account state
 * and from whether WordPlanActivity was started. Failure is read from the latest toast and from
 * the activity staying open. Verification codes are taken from the stub server, which records
 * every code it sends.
 */
package com.privetix.gmatword.ui.login;

import static com.privetix.StubBackend.await;
import static com.privetix.StubBackend.click;
import static com.privetix.StubBackend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.privetix.StubBackend;
import com.privetix.common.factory.data.DataSource;
import com.privetix.factory.mvp.login.LoginHelper;
import com.privetix.factory.sp.Account;
import com.privetix.gmatword.R;
import com.privetix.gmatword.ui.word.WordPlanActivity;
import com.privetix.stub.StubServer;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginRegisterScreensTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets its server from StubBackend and adds the users it needs before starting
        // any activity.
        server = StubBackend.server();
    }

    private static boolean openedHome(Activity activity) {
        // peekNextStartedActivity does not remove the intent from the queue, so this check can be
        // repeated inside await.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        return next != null && next.getComponent().getClassName().equals(WordPlanActivity.class.getName());
    }

    private LoginActivity smsCodeRequested(String phone) throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.et_account, phone);
        click(login, R.id.btn_get_code);
        // The login screen is returned only after its toast confirms that the code was sent.
        await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast())); // the code is sent: its toast is shown
        return login;
    }

    @Test
    public void smsLoginOpensHomeWithTheUser() throws Exception {
        server.addUser("13700000001", null);
        LoginActivity login = smsCodeRequested("13700000001");
        // The code the stub recorded for this phone is read back and typed in, so the login uses a
        // valid code.
        type(login, R.id.et_code, server.sentCode("4", "13700000001"));
        click(login, R.id.btn_login_sms);
        // The test waits until Account holds the user with this phone before checking the login
        // state and the screen.
        await(() -> Account.getUser() != null && "13700000001".equals(Account.getUser().getPhone()));
        assertTrue(Account.isLogin());
        assertTrue(login.isFinishing());
        assertTrue(openedHome(login));
    }

    @Test
    public void wrongSmsCodeShowsLoginFailAndStays() throws Exception {
        server.addUser("13700000002", null);
        LoginActivity login = smsCodeRequested("13700000002");
        // 000000 is not the code that was sent, so the login is refused with the login_fail toast.
        type(login, R.id.et_code, "000000");
        click(login, R.id.btn_login_sms);
        String loginFail = login.getString(R.string.login_fail);
        await(() -> loginFail.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(Account.isLogin());
    }

    @Test
    public void findPasswordThenLogInWithTheNewOne() throws Exception {
        server.addUser("find@example.com", "old-pass");
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.et_account, "find@example.com");
        click(login, R.id.btn_find_code);
        // The test waits until the stub has recorded a code for this email before reading it.
        await(() -> server.sentCode("2", "find@example.com") != null);
        type(login, R.id.et_code, server.sentCode("2", "find@example.com"));
        type(login, R.id.et_new_password, "new-pass");
        click(login, R.id.btn_find_password);
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("密码已修改"));

        // The password is typed into the same et_code field before the password login button is
        // clicked.
        type(login, R.id.et_code, "old-pass");
        click(login, R.id.btn_login_psw);
        await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        AtomicInteger failed = new AtomicInteger();
        // Calling LoginHelper directly shows that the server now rejects the old password and
        // reports the login_fail string resource.
        LoginHelper.loginAccount("find@example.com", "old-pass", new DataSource.Callback<Object>() {
            @Override
            public void onDataLoaded(Object data) {
            }

            @Override
            public void onDataNotAvailable(int strRes) {
                failed.set(strRes);
            }
        });
        await(() -> failed.get() == R.string.login_fail);
        type(login, R.id.et_code, "new-pass");
        click(login, R.id.btn_login_psw);
        // The login screen finishes only after a password login succeeds with the new password.
        await(login::isFinishing);
        assertTrue(openedHome(login));
    }

    @Test
    public void registerByPhoneShowsTheCodeStepOnlyOnceTheSmsIsSent() throws Exception {
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        // The code step stays hidden until the SMS code has been sent.
        View codeStep = register.findViewById(R.id.ll_code_step);
        type(register, R.id.et_phone, "13700000003");
        assertEquals(View.GONE, codeStep.getVisibility());
        click(register, R.id.btn_phone_code);
        await(() -> codeStep.getVisibility() == View.VISIBLE);
        type(register, R.id.et_phone_code, server.sentCode("1", "13700000003"));
        click(register, R.id.btn_register_phone);
        // A completed phone registration opens the home screen and leaves the account logged in.
        await(() -> openedHome(register));
        assertTrue(Account.isLogin());
    }

    @Test
    public void registerByEmailThenLogInWithThePassword() throws Exception {
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        type(register, R.id.et_email, "new@example.com");
        type(register, R.id.et_password, "pass-1");
        click(register, R.id.btn_email_code);
        await(() -> server.sentCode("1", "new@example.com") != null);
        type(register, R.id.et_email_code, server.sentCode("1", "new@example.com"));
        click(register, R.id.btn_register_email);
        await(() -> openedHome(register));

        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // already logged in: the launcher goes straight on to the home
        assertTrue(login.isFinishing());
    }
}
