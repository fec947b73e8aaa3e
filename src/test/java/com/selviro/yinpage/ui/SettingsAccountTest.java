/*
 * Runs the Settings, AccountManage, EditPhone and EditPassword screens under Robolectric against a
 * BackendServer that each test starts fresh and points the API client at. Tests that need a user
 * call signIn, which registers and logs in on the app's own screens with the verify code read back
 * from the server. Screens answer through dialogs: message reads one, closed reads and confirms
 * one, and await pumps the main looper while backend replies arrive on other threads. nextScreen
 * reads the intents a screen started, in order. After each test the server stops and the static
 * user state, the language and the location setting are reset.
 */
package com.selviro.yinpage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.selviro.lib.util.MultiLanguageUtils;
import com.selviro.lib.util.SpUtil;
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

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.api.ServiceLocator;
import app.device.UserManagerHolder;
import app.session.AppSession;
import looks.Looks;
import server.BackendServer;

/**
 * Settings (language, location switch, web pages, sign-out, account management while signed out), AccountManage
 * (phone shown, its links, account deletion), EditPhone (with its area-code picker) and EditPassword, for a user registered and signed in
 * through the app's own screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class SettingsAccountTest {
    /**
     * Account id typed on both the register and login screens; the account screen is expected to
     * show it in phoneNumberView.
     */
    private static final String EMAIL = "settings.user@example.com";
    /**
     * Letters and digits: the edit-password test sees the all-digit 12345678 refused and xyz98765
     * accepted.
     */
    private static final String PASSWORD = "abc12345";
    /**
     * A new server per test, so no account or session carries over from another test.
     */
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        // Start it before reading its URL below, which the API client is pointed at.
        server = new BackendServer();
        server.start();
        server.useAsBackend();
        // The API client read its base URL when it loaded, perhaps for an earlier test's server.
        ServiceLocator.baseUrl = server.getUrl() + "app/";
    }

    @After
    public void stopBackend() {
        // Stopped first; the resets below touch only app state, not the server.
        server.stop();
        // The signed-in user and the language live in static state and stored settings beyond one test.
        UserManagerHolder.manager.k(false);
        AppSession.userSession.G(false);
        // Undoes any language picked in the language tests, so later tests read the default
        // strings.
        MultiLanguageUtils.changeLanguage(RuntimeEnvironment.getApplication(), "", "");
        // Back to true, the value the location test expects to see checked before it turns the
        // switch off.
        SpUtil.getInstance().putBoolean("is_record_location", true);
    }

    /**
     * No signIn here, so Settings opens for a signed-out user.
     */
    @Test
    public void signedOutSettingsHideSignOutAndDisableAccountManagement() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(View.GONE, settings.binding.tvSignOut.getVisibility());
        assertFalse(settings.binding.llAccountManagement.isEnabled());
        assertEquals(java.util.Collections.emptyList(), Looks.faults(settings.getWindow().getDecorView()));
    }

    @Test
    public void privacyAndAgreementRowsOpenTheirWebPages() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.binding.llPrivacyPolicy.performClick();
        // getNextStartedActivity takes intents off a queue, so the second call further down reads
        // the user agreement page, not the privacy one again.
        Intent privacy = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(settings.getString(R.string.privacy_policy), privacy.getStringExtra("title"));
        settings.binding.llUserAgreement.performClick();
        assertEquals(settings.getString(R.string.user_agreement), shadowOf(settings).getNextStartedActivity().getStringExtra("title"));
    }

    @Test
    public void choosingChineseStoresItAndRestartsHome() {
        // Home is opened first so the test can check that the language change finishes it.
        HomeActivity home = openHome();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.binding.llChangeLanguage.performClick();
        // Lets the picker dialog, shown through the fragment manager, attach before its views are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The language picker is the dialog held in loadingDialog.
        View picker = settings.loadingDialog.getDialog().getWindow().getDecorView();
        assertEquals(java.util.Collections.emptyList(), Looks.faults(picker));
        ((OptionWheelLayout) picker.findViewById(R.id.wheel_option)).getWheelView().setValue(1);
        picker.findViewById(R.id.tv_ok).performClick();
        // Runs the posted work that stores the language and starts Home.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("zh", MultiLanguageUtils.getLanguageSetting().getLanguage());
        assertEquals(HomeActivity.class.getName(), nextScreen(settings));
        assertTrue("the screens open before are closed", settings.isFinishing() && home.isFinishing());
    }

    /** The Home that 中文 starts, and the screens opened after it, read in Chinese; English brings English back. */
    @Test
    public void choosingChineseTurnsTheScreensToChineseAndEnglishTurnsThemBack() {
        // A Home is opened before the change, as in the previous test.
        openHome();
        // The Home returned is built from the intent Settings started, so it is set up after the
        // language is stored.
        HomeActivity home = pickLanguage(Robolectric.buildActivity(SettingsActivity.class).setup().get(), 1);
        // The four tab titles of Home, in Chinese.
        assertShown(home, "设备", "发现", "白噪音", "我的");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // A Settings opened after the change reads in Chinese too.
        assertShown(settings, "设置", "语言", "隐私政策");
        // Position 2 is English, and the Home it starts reads in English again.
        assertShown(pickLanguage(settings, 2), "Device", "Discover", "White noise", "Me");
    }

    @Test
    public void recordLocationSwitchIsStored() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Checked because stopBackend leaves the stored value true.
        assertTrue(settings.binding.swRecordLocation.isChecked());
        // Pressed first, as a finger tap leaves it, before the click.
        settings.binding.swRecordLocation.setPressed(true);
        settings.binding.swRecordLocation.performClick();
        // Default true, so the test fails if the key was not written.
        assertFalse(SpUtil.getInstance().getBoolean("is_record_location", true));
    }

    @Test
    public void signOutAsksThenEndsTheSessionAndOpensLogin() {
        signIn();
        HomeActivity home = openHome();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(java.util.Collections.emptyList(), Looks.faults(settings.getWindow().getDecorView()));
        // Account management is enabled once signed in; nextScreen consumes this intent, so the
        // next one read is the Login that sign-out opens.
        settings.binding.llAccountManagement.performClick();
        assertEquals(AccountManageActivity.class.getName(), nextScreen(settings));
        settings.binding.tvSignOut.performClick();
        // Lets the confirmation dialog attach.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(settings.getString(R.string.sign_out_tips), message(settings.tipDialog));
        assertEquals(java.util.Collections.emptyList(), Looks.faults(settings.tipDialog.getDialog().getWindow().getDecorView()));
        // Confirming sends the sign-out call, whose answer comes on an OkHttp thread.
        settings.tipDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        // await does not assert, so the next line checks the result.
        await(this::signedOutOnServer);
        assertTrue("the backend's session is ended", signedOutOnServer());
        assertFalse(UserManagerHolder.manager.c);
        assertFalse("the session the Mine page reads is ended too", AppSession.userSession.x());
        assertEquals(LoginActivity.class.getName(), nextScreen(settings));
        assertTrue("Settings and the Home below it are closed", settings.isFinishing() && home.isFinishing());
    }

    @Test
    public void accountScreenShowsTheAccountAndOpensItsEditors() {
        signIn();
        AccountManageActivity account = Robolectric.buildActivity(AccountManageActivity.class).setup().get();
        // The account was registered by email, so phoneNumberView shows the email.
        assertEquals(EMAIL, account.binding.phoneNumberView.getText().toString());
        assertEquals(java.util.Collections.emptyList(), Looks.faults(account.getWindow().getDecorView()));
        account.binding.phoneNumberLayout.performClick();
        assertEquals(EditPhoneActivity.class.getName(), nextScreen(account));
        account.binding.changePasswordLayout.performClick();
        assertEquals(EditPasswordActivity.class.getName(), nextScreen(account));
    }

    @Test
    public void deletingTheAccountRemovesItOnTheServerAndOpensLogin() {
        signIn();
        AccountManageActivity account = Robolectric.buildActivity(AccountManageActivity.class).setup().get();
        // The deletion row opens a confirmation held in dialog; the result comes later in
        // resultDialog.
        account.binding.logoutLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(account.getString(R.string.account_deletion_tip), message(account.dialog));
        account.dialog.getDialog().findViewById(R.id.tv_ok).performClick();
        // Deletion goes to the backend, so the result dialog only appears after its answer.
        await(() -> account.resultDialog.isAdded());
        assertEquals(account.getString(R.string.delete_successfully), message(account.resultDialog));
        // Confirming the result opens Login.
        account.resultDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), nextScreen(account));
        assertFalse("signed out", UserManagerHolder.manager.c);

        // Logging in again with the deleted account must fail on the server.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.etUserIdEmail.setText(EMAIL);
        login.binding.tvPassword.setText(PASSWORD);
        // Ticks the agreement, as every login in these tests does before tapping login.
        login.binding.ivAgreement.performClick();
        login.binding.tvLogin.performClick();
        // errorDialog stays null until the first error, so null is checked before isAdded.
        await(() -> login.errorDialog != null && login.errorDialog.isAdded());
        // The error text is the string resource followed by the backend's error code in
        // parentheses.
        assertEquals(login.getString(R.string.response_account_not_exist) + "(1003)", message(login.errorDialog));
    }

    @Test
    public void editPhonePicksTheAreaCodeChecksTheCodeFirstRefusesAWrongCodeAndChangesThePhone() {
        signIn();
        EditPhoneActivity edit = Robolectric.buildActivity(EditPhoneActivity.class).setup().get();
        assertEquals(java.util.Collections.emptyList(), Looks.faults(edit.getWindow().getDecorView()));
        // Opens the area-code picker, a fragment held in viewModel.
        edit.binding.tvAreaCode.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView codes = edit.viewModel.binding.rvCode;
        // The list starts with +86.
        assertEquals("+86", ((TextView) codes.getChildAt(0).findViewById(R.id.tv_phone_code)).getText().toString());
        assertTrue("the codes from the asset are listed", codes.getChildCount() > 1);
        // Filters the list by the query without submitting it; only the Japan row is left.
        edit.viewModel.binding.svSearch.setQuery("Japan", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, codes.getChildCount());
        assertEquals("Japan", ((TextView) codes.getChildAt(0).findViewById(R.id.tv_country_name)).getText().toString());
        // Tapping the row picks its code and closes the picker.
        codes.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("the picker closes", edit.viewModel.isAdded());
        assertEquals("+81", edit.binding.tvAreaCode.getText().toString());
        // With phone 123 and no code, the code error comes first; once 1234 is typed the phone
        // error follows, so the code is checked before the phone. Both checks run without the
        // backend, so closed needs no await.
        edit.binding.tvUserId.setText("123");
        edit.binding.tvChangePhone.performClick();
        assertEquals(edit.getString(R.string.vcode_format_error), closed(edit.resultDialog));
        edit.binding.tvVcode.setText("1234");
        edit.binding.tvChangePhone.performClick();
        assertEquals(edit.getString(R.string.phone_format_error), closed(edit.resultDialog));

        edit.binding.tvUserId.setText("13800138000");
        // A valid mainland number, so the code request goes to the server.
        edit.binding.tvGetVcode.performClick();
        await(() -> edit.resultDialog.isAdded());
        assertEquals(edit.getString(R.string.get_vcode_success), closed(edit.resultDialog));
        // A wrong code reaches the server and is refused there.
        edit.binding.tvVcode.setText("0000");
        edit.binding.tvChangePhone.performClick();
        await(() -> edit.resultDialog.isAdded());
        assertEquals("a wrong code", edit.getString(R.string.response_vcode_error), closed(edit.resultDialog));
        // The code the server issued for this number.
        edit.binding.tvVcode.setText(server.getVerifyCode("13800138000"));
        edit.binding.tvChangePhone.performClick();
        await(() -> edit.resultDialog.isAdded());
        assertEquals(edit.getString(R.string.modification_successful), closed(edit.resultDialog));
        // A new AccountManage loads the profile again and shows the new phone.
        AccountManageActivity account = Robolectric.buildActivity(AccountManageActivity.class).setup().get();
        assertEquals("13800138000", account.binding.phoneNumberView.getText().toString());
        // The server keeps the area code without its plus sign.
        assertEquals("the picked area code reached the server", "81", profile().getCountryCode());
    }

    @Test
    public void editPasswordChecksBothFieldsRefusesAWrongOldOneThenTheNewPasswordLogsIn() {
        signIn();
        EditPasswordActivity edit = Robolectric.buildActivity(EditPasswordActivity.class).setup().get();
        assertEquals(java.util.Collections.emptyList(), Looks.faults(edit.getWindow().getDecorView()));
        edit.binding.tvOldPassword.setText(PASSWORD);
        // All digits: refused before any request, so closed needs no await.
        edit.binding.tvNewPassword.setText("12345678");
        edit.binding.tvChangePassword.performClick();
        assertEquals(edit.getString(R.string.password_format_error), closed(edit.resultDialog));
        edit.binding.cbNewPasswordPreview.setPressed(true);
        // Ticking the preview box shows the new password in plain text.
        edit.binding.cbNewPasswordPreview.performClick();
        assertFalse(edit.binding.tvNewPassword.getTransformationMethod() instanceof PasswordTransformationMethod);

        // A wrong old password with a valid new one, so the refusal comes from the server.
        edit.binding.tvOldPassword.setText("abc99999");
        edit.binding.tvNewPassword.setText("xyz98765");
        edit.binding.tvChangePassword.performClick();
        await(() -> edit.resultDialog.isAdded());
        assertEquals("a wrong old password", edit.getString(R.string.response_password_error), closed(edit.resultDialog));
        // The new password field still holds xyz98765 from above.
        edit.binding.tvOldPassword.setText(PASSWORD);
        edit.binding.tvChangePassword.performClick();
        await(() -> edit.resultDialog.isAdded());
        assertEquals(edit.getString(R.string.modification_successful), closed(edit.resultDialog));
        // A successful change finishes the screen.
        assertTrue(edit.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The old password no longer matters; the new one must be accepted by the server.
        login.binding.etUserIdEmail.setText(EMAIL);
        login.binding.tvPassword.setText("xyz98765");
        login.binding.ivAgreement.performClick();
        login.binding.tvLogin.performClick();
        await(login::isFinishing);
        assertTrue("the new password logs in", login.isFinishing());
    }

    /** Registers EMAIL and logs in with it on the app's own screens. */
    private void signIn() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.binding.etUserIdEmail.setText(EMAIL);
        register.binding.tvGetVcode.performClick();
        // resultDialog is null before the first dialog, so null is checked first.
        await(() -> register.resultDialog != null && register.resultDialog.isAdded());
        closed(register.resultDialog);
        // The code the server issued for this email.
        register.binding.tvVcode.setText(server.getVerifyCode(EMAIL));
        register.binding.tvPassword.setText(PASSWORD);
        register.binding.ivAgreement.performClick();
        register.binding.tvRegister.performClick();
        // resultDialog exists now, so only isAdded is waited on.
        await(() -> register.resultDialog.isAdded());
        closed(register.resultDialog);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.etUserIdEmail.setText(EMAIL);
        login.binding.tvPassword.setText(PASSWORD);
        login.binding.ivAgreement.performClick();
        login.binding.tvLogin.performClick();
        // Login finishes once the server accepts the credentials.
        await(login::isFinishing);
        assertTrue("signed in", UserManagerHolder.manager.c);
    }

    /** Opens Home as a build not signed by the maker (Robolectric gives none): its signature check refuses. */
    private static HomeActivity openHome() {
        // Sets one signature on the app's package info before Home is built, so Home's check has a
        // signature to read.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(RuntimeEnvironment
                .getApplication().getPackageName()).signatures = new android.content.pm.Signature[]{new android.content.pm.Signature("3082010a0282010100")};
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Picks the language at position (0 follow system, 1 中文, 2 English) on the Settings language row, as a user does, and opens the Home it starts. */
    private static HomeActivity pickLanguage(SettingsActivity settings, int position) {
        settings.binding.llChangeLanguage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View picker = settings.loadingDialog.getDialog().getWindow().getDecorView();
        ((OptionWheelLayout) picker.findViewById(R.id.wheel_option)).getWheelView().setValue(position);
        picker.findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Home is built from the intent Settings started, so its extras and flags come with it.
        return Robolectric.buildActivity(HomeActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
    }

    /** Asserts that the screen shows each of the words in a text view that a user sees. */
    private static void assertShown(Activity screen, String... words) {
        // Every text must match one shown text whole; a word inside a longer text does not count.
        // The failure message lists what was shown.
        java.util.List<String> shown = shownTexts(screen.getWindow().getDecorView());
        assertTrue(screen.getClass().getSimpleName() + " shows " + shown, shown.containsAll(java.util.List.of(words)));
    }

    /**
     * Walks the view tree: a shown TextView adds its text, a group adds what its children add, and
     * a hidden TextView adds nothing. isShown also checks ancestors, so a hidden group's texts are
     * left out.
     */
    private static java.util.List<String> shownTexts(View root) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        if (root instanceof TextView && root.isShown()) {
            texts.add(((TextView) root).getText().toString());
        } else if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                texts.addAll(shownTexts(((android.view.ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The profile the backend keeps for the signed-in user. */
    private static com.selviro.yinpage.data.response.UserInfo profile() {
        try {
            // A blocking call on the test thread; an IOException fails the test with its cause.
            return ServiceLocator.get().getUserInfo("").execute().body().getData().getUserInfo();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether the backend has no signed-in session: an account call is then refused as not logged in. */
    private boolean signedOutOnServer() {
        try {
            // An account call made without a session: TOKEN_INVALID as its error code means the
            // server no longer takes the session's token.
            return ServiceLocator.get().getFeedbackList().execute().body().getErrorCode() == BackendServer.TOKEN_INVALID;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static String nextScreen(Activity activity) {
        // Takes the next started intent off the queue, so successive calls read screens in the
        // order started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static String message(DialogFragment dialog) {
        // Fails with a message rather than a NullPointerException when no dialog is up.
        assertTrue("a dialog is up", dialog != null && dialog.isAdded());
        return ((TextView) dialog.getDialog().findViewById(R.id.tv_msg)).getText().toString();
    }

    /** The message of the dialog that is up, which is then confirmed (closed). */
    private static String closed(DialogFragment dialog) {
        // The first idle lets a dialog that was just posted attach; the last lets the dismissal
        // run, so a later isAdded check waits for the next dialog.
        shadowOf(Looper.getMainLooper()).idle();
        String message = message(dialog);
        dialog.getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return message;
    }

    /** Runs the main looper until done holds; the backend's answers come in on OkHttp threads (at most ~5 s). */
    private static void await(BooleanSupplier done) {
        // The paused looper is needed for poll, which waits in real time for messages posted from
        // other threads.
        ShadowPausedLooper main = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        // Each step advances the fake clock by 50 ms, then, if still not done, blocks up to 50 ms
        // for a backend reply. At most 100 steps, about 5 s, and it returns without asserting.
        for (int step = 0; step < 100 && !done.getAsBoolean(); step++) {
            main.idleFor(Duration.ofMillis(50));
            if (!done.getAsBoolean()) {
                main.poll(50);
            }
        }
        // Runs whatever the last reply posted, such as showing a dialog.
        main.idle();
    }
}
