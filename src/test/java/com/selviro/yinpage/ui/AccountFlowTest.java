/*
 * Drives a new account through the register, login and profile screens against a BackendServer
 * started fresh for each test. Setup starts the server and points ServiceLocator.baseUrl at it, so
 * every screen's requests reach it. The test fills in each screen's fields, taps its buttons, and
 * reads the result dialogs through message and ok. Because the answers arrive on other threads,
 * await pumps the main looper between steps. Teardown stops the server and resets the static
 * sign-in state so that the next test starts signed out.
 */
package com.selviro.yinpage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.selviro.yinpage.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedLooper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.api.ServiceLocator;
import app.device.UserManagerHolder;
import app.session.AppSession;
import looks.Looks;
import server.BackendServer;

/**
 * A new user, from the app's own screens: gets a code on Register, registers, is refused a wrong password on
 * Login with the app's message, logs in, and sees the profile on UserInfo.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class AccountFlowTest {
    /**
     * One address serves every step: the backend keeps the issued code under it, and the same
     * address is later registered and used to log in.
     */
    private static final String EMAIL = "new.user@example.com";
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        // A new server for each test; it is stopped in stopBackend.
        server = new BackendServer();
        server.start();
        server.useAsBackend();
        // The API client read its base URL when it loaded, perhaps for an earlier test's server.
        ServiceLocator.baseUrl = server.getUrl() + "app/";
    }

    @After
    public void stopBackend() {
        server.stop();
        // The signed-in user lives in static state beyond one test.
        UserManagerHolder.manager.k(false);
        AppSession.userSession.G(false);
    }

    @Test
    public void newUserRegistersLogsInAndSeesTheProfile() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.binding.etUserIdEmail.setText(EMAIL);
        register.binding.tvGetVcode.performClick();
        // resultDialog stays null until the code request answers, so the null check comes before
        // isAdded.
        await(() -> register.resultDialog != null && register.resultDialog.isAdded());
        assertEquals(register.getString(R.string.get_vcode_success), message(register.resultDialog));
        String code = server.getVerifyCode(EMAIL);
        assertNotNull("the backend issued a code", code);
        // Dismissing the dialog here lets the next wait see it come back for the register answer.
        ok(register.resultDialog);

        register.binding.tvVcode.setText(code);
        register.binding.tvPassword.setText("abc12345");
        register.binding.ivAgreement.performClick();
        register.binding.tvRegister.performClick();
        // The field is already set from the code step, so only isAdded is awaited.
        await(register.resultDialog::isAdded);
        assertEquals(register.getString(R.string.register_success), message(register.resultDialog));
        ok(register.resultDialog);
        // The intent Register started is reused below to build LoginActivity, so Login gets the
        // same extras.
        Intent toLogin = shadowOf(register).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        // Looks.faults must report nothing for the login window as laid out.
        assertEquals(java.util.Collections.emptyList(), Looks.faults(login.getWindow().getDecorView()));
        login.binding.etUserIdEmail.setText(EMAIL);
        login.binding.tvPassword.setText("abc99999");
        login.binding.ivAgreement.performClick();
        login.binding.tvLogin.performClick();
        await(() -> login.errorDialog != null && login.errorDialog.isAdded());
        // The dialog shows the app's text followed by the backend's code in brackets, here
        // "(1004)" for a wrong password.
        assertEquals(login.getString(R.string.response_password_error) + "(1004)", message(login.errorDialog));
        ok(login.errorDialog);

        // This is the same LoginActivity with the same email; only the password changes to the
        // registered one.
        login.binding.tvPassword.setText("abc12345");
        login.binding.tvLogin.performClick();
        // Login finishing is the sign of success, and the next started activity must be Home.
        await(login::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // Built without extras, the profile reads the account the login left in session state:
        // "user" plus the last four characters of EMAIL, ".com", gives "user.com".
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // The backend names a new account "user" and the account's last four characters.
        assertEquals("user.com", profile.binding.tvNickname.getText().toString());
    }

    /**
     * Reads the tv_msg text from a dialog that is showing; getDialog is null for a dialog that is
     * not shown.
     */
    private static String message(DialogFragment dialog) {
        return ((TextView) dialog.getDialog().findViewById(R.id.tv_msg)).getText().toString();
    }

    /**
     * Taps tv_ok, then idles the looper so that the dismissal completes before the next step.
     */
    private static void ok(DialogFragment dialog) {
        dialog.getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done holds; the backend's answers come in on OkHttp threads (at most ~5 s). */
    private static void await(BooleanSupplier done) {
        // The cast holds only in Robolectric's paused looper mode.
        ShadowPausedLooper main = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        // Each of up to 100 steps moves the looper clock 50 ms, then waits up to 50 ms of real
        // time for posts from other threads, which is roughly 5 s in all. If done never holds, the
        // loop gives up without failing, and the next assertion reports the problem.
        for (int step = 0; step < 100 && !done.getAsBoolean(); step++) {
            main.idleFor(Duration.ofMillis(50));
            if (!done.getAsBoolean()) {
                main.poll(50);
            }
        }
        // Runs whatever the final answer posted, such as showing the dialog.
        main.idle();
    }
}
