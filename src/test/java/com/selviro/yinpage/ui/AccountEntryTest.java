/*
 * Walks the account screens under Robolectric against a BackendServer that each test starts and
 * points the API client at. Tests fill fields through the view bindings and click, then read any
 * message with shown(). shown() returns the dialog text and clicks OK, so the next step starts
 * with no dialog up. Backend replies arrive on other threads, so await() runs the looper until the
 * dialog or finish they cause is visible. registerOnScreen() creates an account through Register
 * using the code BackendServer reports, and stopBackend resets signed-in state and language
 * between tests.
 */
package com.selviro.yinpage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.selviro.lib.util.MultiLanguageUtils;
import com.selviro.yinpage.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.api.ServiceLocator;
import app.device.UserManagerHolder;
import app.session.AppSession;
import looks.Looks;
import server.BackendServer;

/**
 * The way into an account: Login (links, visitor login, password field, input checks), Register's checks and
 * the backend's refusals, and RetrievePassword (code, reset, then logging in with the new password).
 * The app runs in English here, so the account is an email.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class AccountEntryTest {
    /**
     * The retrieve test expects this account to be unknown until it registers it there, which
     * relies on each test getting a new server.
     */
    private static final String EMAIL = "entry.user@example.com";
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = new BackendServer();
        server.start();
        server.useAsBackend();
        // The API client read its base URL when it loaded, perhaps for an earlier test's server.
        ServiceLocator.baseUrl = server.getUrl() + "app/";
    }

    @After
    public void stopBackend() {
        server.stop();
        // The signed-in user and the language live in static state and stored settings beyond one test.
        UserManagerHolder.manager.k(false);
        AppSession.userSession.G(false);
        // Reset after every test because several tests switch the app to Chinese.
        MultiLanguageUtils.changeLanguage(RuntimeEnvironment.getApplication(), "", "");
    }

    @Test
    public void loginLinksOpenRetrievePasswordRegisterAndTheAgreementPages() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.tvForgetPassword.performClick();
        // getNextStartedActivity removes the intent it returns, so each nextScreen call sees the
        // screen started by the click just before it.
        assertEquals(RetrievePasswordActivity.class.getName(), nextScreen(login));
        login.binding.tvRegister.performClick();
        assertEquals(RegisterActivity.class.getName(), nextScreen(login));
        Spanned tip = (Spanned) login.binding.tvAgreement.getText();
        ClickableSpan[] links = tip.getSpans(0, tip.length(), ClickableSpan.class);
        // The agreement tip holds exactly two links: the first opens the privacy policy in
        // WebActivity, the second the user agreement.
        assertEquals(2, links.length);
        links[0].onClick(login.binding.tvAgreement);
        Intent privacy = shadowOf(login).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), privacy.getComponent().getClassName());
        // The extras are compared through their string form, so only that the title appears is
        // checked, not under which key.
        assertTrue(String.valueOf(privacy.getExtras()).contains(login.getString(R.string.privacy_policy)));
        links[1].onClick(login.binding.tvAgreement);
        assertTrue(String.valueOf(shadowOf(login).getNextStartedActivity().getExtras())
                .contains(login.getString(R.string.user_agreement)));
    }

    @Test
    public void visitorLoginNeedsTheAgreementThenOpensHomeSignedOut() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.tvVisitorLogin.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(login.getString(R.string.agree_policy_tip), ShadowToast.getTextOfLatestToast());
        // Without the ticked agreement the visitor button only shows a toast and starts nothing.
        assertNull(shadowOf(login).getNextStartedActivity());

        login.binding.ivAgreement.performClick();
        login.binding.tvVisitorLogin.performClick();
        assertEquals(HomeActivity.class.getName(), nextScreen(login));
        assertTrue(login.isFinishing());
        // Ticking the agreement with one tap lets the next visitor tap open Home and close Login.
        assertFalse(UserManagerHolder.manager.c);
    }

    @Test
    public void passwordIsShownOnDemandAndClearedByItsButton() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.tvPassword.setText("abc12345");
        login.binding.cbPasswordPreview.setChecked(true);
        // Checking the preview box drops the PasswordTransformationMethod so the text shows;
        // unchecking puts it back.
        assertFalse(login.binding.tvPassword.getTransformationMethod() instanceof PasswordTransformationMethod);
        login.binding.cbPasswordPreview.setChecked(false);
        assertTrue(login.binding.tvPassword.getTransformationMethod() instanceof PasswordTransformationMethod);
        login.binding.ivPasswordClear.performClick();
        assertEquals("", login.binding.tvPassword.getText().toString());
    }

    @Test
    public void loginRefusesBadInputWithItsOwnMessages() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The button turns on once both the ID and the password hold text; the e-mail format is
        // judged only on click.
        assertFalse("no ID, no password: the button is off", login.binding.tvLogin.isEnabled());
        login.binding.etUserIdEmail.setText("not-an-email");
        assertFalse(login.binding.tvLogin.isEnabled());
        login.binding.tvPassword.setText("abc12345");
        assertTrue(login.binding.tvLogin.isEnabled());
        login.binding.tvLogin.performClick();
        assertEquals(login.getString(R.string.email_format_error), shown(login.errorDialog));

        login.binding.etUserIdEmail.setText(EMAIL);
        // "12345678", all digits, is refused by the password check even though the e-mail is now
        // valid.
        login.binding.tvPassword.setText("12345678");
        login.binding.tvLogin.performClick();
        assertEquals(login.getString(R.string.password_format_error), shown(login.errorDialog));

        login.binding.tvPassword.setText("abc12345");
        login.binding.tvLogin.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The agreement is checked after both formats and is reported as a toast, not a dialog.
        assertEquals("agreement unticked", login.getString(R.string.agree_policy_tip), ShadowToast.getTextOfLatestToast());

        login.binding.ivAgreement.performClick();
        login.binding.tvLogin.performClick();
        // Only once every local check passes does the request reach the backend; its refusal shows
        // as the message followed by its code in parentheses.
        await(() -> login.errorDialog.isAdded());
        assertEquals("unknown account", login.getString(R.string.response_account_not_exist) + "(1003)", shown(login.errorDialog));
    }

    /** Login, register and retrieve password show only the e-mail field, or in Chinese only the phone field. */
    @Test
    public void eachAccountScreenShowsOnlyTheIdFieldOfItsMode() {
        // Runs once with language and country both "" and once with "zh" and "CN"; the e-mail
        // field must show exactly when the language string is empty, the phone field exactly when
        // it is not.
        for (String language : new String[]{"", "zh"}) {
            MultiLanguageUtils.changeLanguage(RuntimeEnvironment.getApplication(), language, language.isEmpty() ? "" : "CN");
            for (Class<? extends Activity> screen : java.util.Arrays.asList(LoginActivity.class, RegisterActivity.class,
                    RetrievePasswordActivity.class)) {
                Activity activity = Robolectric.buildActivity(screen).setup().get();
                assertEquals(java.util.Collections.emptyList(), Looks.faults(activity.getWindow().getDecorView()));
                assertEquals(screen.getSimpleName(), language.isEmpty(), activity.findViewById(R.id.et_user_id_email).isShown());
                assertEquals(screen.getSimpleName(), !language.isEmpty(), activity.findViewById(R.id.et_user_id_phone).isShown());
            }
        }
    }

    @Test
    public void inChineseTheIdIsAPhoneNumberOfElevenDigits() {
        MultiLanguageUtils.changeLanguage(RuntimeEnvironment.getApplication(), "zh", "CN");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Ten digits, so the phone format error is shown.
        login.binding.etUserIdPhone.setText("1380013800");
        login.binding.tvPassword.setText("abc12345");
        login.binding.tvLogin.performClick();
        assertEquals(login.getString(R.string.phone_format_error), shown(login.errorDialog));
    }

    @Test
    public void registerChecksItsFieldsInOrderAndShowsTheBackendsRefusals() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.binding.tvGetVcode.performClick();
        // Asking for a code with the e-mail empty is stopped before any request.
        assertEquals(register.getString(R.string.email_empty_tip), shown(register.resultDialog));
        register.binding.etUserIdEmail.setText("not-an-email");
        register.binding.tvVcode.setText("12");
        register.binding.tvPassword.setText("1abcdefg");
        register.binding.tvRegister.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With every field wrong, the unticked agreement is reported first. After ticking, the
        // e-mail, then the code ("12" refused, "123456" passes), then the password ("1abcdefg"
        // refused) are each reported in turn.
        assertEquals(register.getString(R.string.agree_policy_tip), ShadowToast.getTextOfLatestToast());
        register.binding.ivAgreement.performClick();
        register.binding.tvRegister.performClick();
        assertEquals(register.getString(R.string.email_format_error), shown(register.resultDialog));
        register.binding.etUserIdEmail.setText(EMAIL);
        register.binding.tvRegister.performClick();
        assertEquals(register.getString(R.string.vcode_format_error), shown(register.resultDialog));
        register.binding.tvVcode.setText("123456");
        register.binding.tvRegister.performClick();
        assertEquals(register.getString(R.string.password_format_error), shown(register.resultDialog));

        register.binding.tvPassword.setText("abc12345");
        register.binding.tvRegister.performClick();
        await(() -> register.resultDialog.isAdded());
        // Every local check passes, but no code was requested for this account, so the backend
        // refuses with (1005).
        assertEquals("no code was sent", register.getString(R.string.response_vcode_error) + "(1005)", shown(register.resultDialog));

        registerOnScreen(EMAIL, "abc12345");
        RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        again.binding.etUserIdEmail.setText(EMAIL);
        again.binding.tvGetVcode.performClick();
        // resultDialog can still be null until the first reply arrives, hence the null check
        // inside the wait.
        await(() -> again.resultDialog != null && again.resultDialog.isAdded());
        // Once the account exists, asking for a code again on a new Register screen is refused
        // with (1002).
        assertEquals(again.getString(R.string.response_account_exists) + "(1002)", shown(again.resultDialog));
    }

    @Test
    public void retrievePasswordRefusesAnUnknownAccountThenResetsThePasswordAndTheNewOneLogsIn() {
        RetrievePasswordActivity retrieve = Robolectric.buildActivity(RetrievePasswordActivity.class).setup().get();
        retrieve.binding.etUserIdEmail.setText(EMAIL);
        retrieve.binding.tvGetVcode.performClick();
        await(() -> retrieve.resultDialog != null && retrieve.resultDialog.isAdded());
        assertEquals("no such account yet", retrieve.getString(R.string.response_account_not_exist) + "(1003)", shown(retrieve.resultDialog));

        registerOnScreen(EMAIL, "abc12345");
        retrieve.binding.tvGetVcode.performClick();
        await(() -> retrieve.resultDialog != null && retrieve.resultDialog.isAdded());
        assertEquals(retrieve.getString(R.string.get_vcode_success), shown(retrieve.resultDialog));
        // Reads the code BackendServer issued for the account once the success message has shown.
        String code = server.getVerifyCode(EMAIL);
        assertNotNull(code);

        retrieve.binding.tvVcode.setText(code);
        retrieve.binding.tvPassword.setText("new pass");
        retrieve.binding.tvRetrievePassword.performClick();
        // "new pass" has a space and is refused before any request.
        assertEquals("a space is refused", retrieve.getString(R.string.password_format_error), shown(retrieve.resultDialog));
        retrieve.binding.tvPassword.setText("xyz98765");
        retrieve.binding.tvRetrievePassword.performClick();
        await(() -> retrieve.resultDialog.isAdded());
        assertEquals(retrieve.getString(R.string.retrieve_password_success), shown(retrieve.resultDialog));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.etUserIdEmail.setText(EMAIL);
        login.binding.tvPassword.setText("xyz98765");
        login.binding.ivAgreement.performClick();
        login.binding.tvLogin.performClick();
        // await asserts nothing, so the explicit check below carries the failure message.
        await(login::isFinishing);
        assertTrue("the new password logs in", login.isFinishing());
        assertTrue(UserManagerHolder.manager.c);
    }

    /** In Chinese a phone number registers under country code 86, and the login screen sends 86 with it. */
    @Test
    public void aPhoneLoginSendsCountryCode86() {
        MultiLanguageUtils.changeLanguage(RuntimeEnvironment.getApplication(), "zh", "CN");
        registerOnScreen("13800138000", "abc12345");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.etUserIdPhone.setText("13800138000");
        login.binding.tvPassword.setText("abc12345");
        login.binding.ivAgreement.performClick();
        login.binding.tvLogin.performClick();
        // The wait also ends on an error dialog, so a refusal fails at the assertion below without
        // running out the loop.
        await(() -> login.isFinishing() || login.errorDialog != null && login.errorDialog.isAdded());
        assertTrue("the backend knows the phone under 86", UserManagerHolder.manager.c);
    }

    /** Gets a code and registers on the Register screen (an e-mail, or a phone number in Chinese), closing its dialogs. */
    private void registerOnScreen(String email, String password) {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        (email.contains("@") ? register.binding.etUserIdEmail : register.binding.etUserIdPhone).setText(email);
        register.binding.tvGetVcode.performClick();
        await(() -> register.resultDialog != null && register.resultDialog.isAdded());
        // Closing the code-sent dialog means the next dialog read is the register result.
        shown(register.resultDialog);
        register.binding.tvVcode.setText(server.getVerifyCode(email));
        register.binding.tvPassword.setText(password);
        register.binding.ivAgreement.performClick();
        register.binding.tvRegister.performClick();
        await(() -> register.resultDialog.isAdded());
        assertEquals(register.getString(R.string.register_success), shown(register.resultDialog));
    }

    private static String nextScreen(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** The message of the dialog that is up, which is then confirmed (closed). */
    private static String shown(DialogFragment dialog) {
        // Idling first lets a dialog shown by the click attach. Idling after OK lets it dismiss,
        // so isAdded() is false again before the caller's next wait on the same fragment;
        // otherwise that wait could end at once.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("a dialog is up", dialog != null && dialog.isAdded());
        String message = ((TextView) dialog.getDialog().findViewById(R.id.tv_msg)).getText().toString();
        dialog.getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return message;
    }

    /** Runs the main looper until done holds; the backend's answers come in on OkHttp threads (at most ~5 s). */
    private static void await(BooleanSupplier done) {
        ShadowPausedLooper main = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        // At most 100 rounds of 50 ms looper time, each with up to 50 ms of polling; unlike
        // waitFor it asserts nothing, and the final idle runs any work still queued when the
        // condition turned true.
        for (int step = 0; step < 100 && !done.getAsBoolean(); step++) {
            main.idleFor(Duration.ofMillis(50));
            if (!done.getAsBoolean()) {
                main.poll(50);
            }
        }
        main.idle();
    }
}
