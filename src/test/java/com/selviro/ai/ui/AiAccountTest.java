/*
 * Exercises the AI module's account screens end to end against a BackendServer that is started
 * before each test and stopped after it. Most tests build their state through register(), which
 * asks for a code, reads it back with getVerifyCode and submits, and through login(), which fills
 * the form and clicks. Each screen reports results in a dialog fragment with tv_msg and tv_ok,
 * which dialogOf, tipOrNull, tipOf and dismissTip find, read and close. Server answers arrive off
 * the main thread, so waitFor alternates between advancing the paused looper and polling it until
 * a condition holds.
 */
package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selviro.yinpage.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedLooper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import ai.client.OriginalSoundClient;
import databinding.RegisterBinding;
import looks.Looks;
import server.BackendServer;

/**
 * The AI module's account screens: register (with its area-code picker), log in, the profile page and the edit phone,
 * email and password screens, against the account backend's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class AiAccountTest {
    /**
     * A fixed account for every test; "secret12" passes the password format check, while "123"
     * fails it in the login test below.
     */
    private static final String EMAIL = "ann@example.com";
    private static final String PASSWORD = "secret12";
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = new BackendServer();
        server.start();
        server.useAsBackend();
        // The client reads its setting once per run; each test's server has its own port.
        OriginalSoundClient.baseUrl = server.getUrl() + "ai/";
    }

    @After
    public void stopBackend() {
        // Each test creates its own BackendServer in startBackend, and this stops it so that
        // instance does not outlive its test.
        server.stop();
    }

    @Test
    public void registersWithEmailCodeAndPassword() {
        register(EMAIL, PASSWORD);
    }

    @Test
    public void registerAreaCodePickerListsTheCodesFiltersThemAndShowsTheChosenOne() {
        // An empty intent is enough; open() sets the class on it.
        RegisterActivity register = open(RegisterActivity.class, new Intent());
        register.findViewById(R.id.ll_phone_code).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.Collections.emptyList(), Looks.faults(register.getWindow().getDecorView()));
        // The area-code picker is held in the field progressDialog, and its binding exposes the
        // list and the search view.
        RecyclerView codes = register.progressDialog.binding.recyclerView;
        assertTrue("the codes from the asset are listed", codes.getChildCount() > 1);
        // Filtering by "Japan" must leave exactly one row, and clicking that row writes "+81" into
        // the phone-code view.
        register.progressDialog.binding.searchView.setQuery("Japan", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.Collections.emptyList(), Looks.faults(register.progressDialog.getDialog().getWindow().getDecorView()));
        assertEquals(1, codes.getChildCount());
        codes.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("+81", ((RegisterBinding) register.binding).tvPhoneCode.getText().toString());
    }

    @Test
    public void logsInWithTheRegisteredAccount() {
        register(EMAIL, PASSWORD);
        LoginActivity login = login(EMAIL, PASSWORD);
        // A successful login finishes the activity; the server answer is asynchronous, so the test
        // waits for it.
        waitFor(login::isFinishing);
    }

    @Test
    public void loginRefusesEmptyMalformedAndWrongInput() {
        register(EMAIL, PASSWORD);
        LoginActivity login = open(LoginActivity.class, new Intent().putExtra("is_auto_jump_ai", false));
        assertFalse("login is off while the fields are empty", login.findViewById(R.id.tv_login).isEnabled());
        // The background's current drawable is captured while the button is disabled. After both
        // fields are filled it must be a different object, which shows the state changed.
        Drawable off = login.findViewById(R.id.tv_login).getBackground().getCurrent();

        fill(login, "not-an-email", PASSWORD);
        assertNotSame("login looks on once both fields are filled", off, login.findViewById(R.id.tv_login).getBackground().getCurrent());
        login.findViewById(R.id.tv_login).performClick();
        // Which format error appears depends on isPhoneLoginEnabled; startsWith allows further
        // text after the message.
        assertTrue(tipOf(login).startsWith(login.getString(login.isPhoneLoginEnabled
                ? R.string.phone_or_email_format_error : R.string.email_format_error)));
        dismissTip(login);

        // "123" fails the local password format check, so the tip is read at once without waiting
        // for the server.
        fill(login, EMAIL, "123");
        login.findViewById(R.id.tv_login).performClick();
        assertEquals(login.getString(R.string.password_format_error), tipOf(login));
        dismissTip(login);

        // A well-formed but wrong password reaches the server, whose PASSWORD_ERROR code is turned
        // into text by ResponseCode.getCodeString.
        fill(login, EMAIL, "wrongpass1");
        login.findViewById(R.id.tv_login).performClick();
        waitFor(() -> tipOrNull(login) != null);
        assertEquals(com.selviro.ai.data.response.ResponseCode.getCodeString(login, BackendServer.PASSWORD_ERROR), tipOf(login));
        assertFalse(login.isFinishing());
        dismissTip(login);
        // Once the last tip is dismissed, no dialog may still be showing.
        assertEquals("nothing is left over the screen", null, dialogOf(login));
    }

    @Test
    public void loginLinksOpenRegisterAndForgottenPasswordAndThePasswordCanBeShown() {
        LoginActivity login = open(LoginActivity.class, new Intent().putExtra("is_auto_jump_ai", false));
        assertEquals(java.util.Collections.emptyList(), Looks.faults(login.getWindow().getDecorView()));
        login.findViewById(R.id.tv_register).performClick();
        Intent register = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        // The default passed to getBooleanExtra is true, so this passes only if the register
        // intent explicitly carries is_auto_jump_ai as false.
        assertFalse(register.getBooleanExtra("is_auto_jump_ai", true));
        login.findViewById(R.id.tv_forget_password).performClick();
        assertEquals(RetrievePasswordActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        EditText password = login.findViewById(R.id.tv_password);
        ((android.widget.CheckBox) login.findViewById(R.id.cb_password_preview)).setChecked(true);
        // Checking the preview box shows the password as plain text, and unchecking it hides it
        // again.
        assertTrue(password.getTransformationMethod() instanceof android.text.method.HideReturnsTransformationMethod);
        ((android.widget.CheckBox) login.findViewById(R.id.cb_password_preview)).setChecked(false);
        assertTrue(password.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
    }

    @Test
    public void registerRefusesMismatchedPasswordsAndAnUsedAccount() {
        register(EMAIL, PASSWORD);
        RegisterActivity register = open(RegisterActivity.class, new Intent());
        setText(register, R.id.tv_user_id, "bob@example.com");
        setText(register, R.id.tv_vcode, "123456");
        setText(register, R.id.tv_password, PASSWORD);
        setText(register, R.id.tv_password_again, PASSWORD + "x");
        // The passwords differ by one character, and the screen refuses this before any server
        // call.
        register.findViewById(R.id.tv_register).performClick();
        assertEquals(register.getString(R.string.password_inconsistency), tipOf(register));
        dismissTip(register);

        setText(register, R.id.tv_user_id, EMAIL);
        // Asking for a code for an email already registered makes the server answer
        // ACCOUNT_EXISTS, after which the code button must be enabled again.
        register.findViewById(R.id.tv_get_vcode).performClick();
        waitFor(() -> tipOrNull(register) != null);
        assertEquals(com.selviro.ai.data.response.ResponseCode.getCodeString(register, BackendServer.ACCOUNT_EXISTS), tipOf(register));
        assertTrue("the code button is on again", register.findViewById(R.id.tv_get_vcode).isEnabled());
    }

    @Test
    public void profileShowsTheUserAndRenamesThem() {
        register(EMAIL, PASSWORD);
        waitFor(login(EMAIL, PASSWORD)::isFinishing);
        UserInfoActivity info = open(UserInfoActivity.class, new Intent());
        TextView nickname = info.findViewById(R.id.tv_nickname);
        // The nickname loads asynchronously; a non-empty text shows the profile has arrived.
        waitFor(() -> nickname.getText().length() > 0);
        assertEquals(EMAIL, ((TextView) info.findViewById(R.id.tv_email)).getText().toString());
        assertEquals(java.util.Collections.emptyList(), Looks.faults(info.getWindow().getDecorView()));
        // Whether the row is shown or hidden, the phone text must be shown exactly when its row is
        // visible.
        assertEquals("the phone shows only with its row", info.findViewById(R.id.ll_phone).getVisibility() == android.view.View.VISIBLE,
                info.findViewById(R.id.tv_phone).isShown());

        info.findViewById(R.id.ll_nickname).performClick();
        DialogFragment input = dialogOf(info);
        assertEquals(java.util.Collections.emptyList(), Looks.faults(input.getDialog().getWindow().getDecorView()));
        ((EditText) input.getDialog().findViewById(R.id.et_input)).setText("bad name");
        input.getDialog().findViewById(R.id.tv_ok).performClick();
        assertEquals(info.getString(R.string.please_input_correct_nickname), tipOf(info));
        dismissTip(info);

        info.findViewById(R.id.ll_nickname).performClick();
        input = dialogOf(info);
        ((EditText) input.getDialog().findViewById(R.id.et_input)).setText("Annie");
        input.getDialog().findViewById(R.id.tv_ok).performClick();
        // contentEquals compares against the CharSequence without converting it first.
        waitFor(() -> "Annie".contentEquals(nickname.getText()));
    }

    @Test
    public void logoutAfterConfirmOpensLogin() {
        register(EMAIL, PASSWORD);
        waitFor(login(EMAIL, PASSWORD)::isFinishing);
        UserInfoActivity info = open(UserInfoActivity.class, new Intent());
        info.findViewById(R.id.tv_logout).performClick();
        assertEquals(info.getString(R.string.logout_confirm_tip), tipOf(info));
        dialogOf(info).getDialog().findViewById(R.id.tv_ok).performClick();
        // peekNextStartedActivity does not consume the intent, so the next line can still pop it.
        waitFor(() -> shadowOf(info).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deletingTheAccountAfterConfirmEndsIt() {
        register(EMAIL, PASSWORD);
        waitFor(login(EMAIL, PASSWORD)::isFinishing);
        UserInfoActivity info = open(UserInfoActivity.class, new Intent());
        info.findViewById(R.id.ll_delete_account).performClick();
        assertEquals(info.getString(R.string.account_deletion_tip), tipOf(info));
        dialogOf(info).getDialog().findViewById(R.id.tv_ok).performClick();
        // A confirm tip is already on screen, so the wait compares the text rather than only
        // checking that a tip exists.
        waitFor(() -> info.getString(R.string.delete_account_success).equals(tipOrNull(info)));
        dialogOf(info).getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());

        // Logging in with the deleted account must fail with ACCOUNT_NOT_EXIST.
        LoginActivity again = login(EMAIL, PASSWORD);
        waitFor(() -> tipOrNull(again) != null);
        assertEquals(com.selviro.ai.data.response.ResponseCode.getCodeString(again, BackendServer.ACCOUNT_NOT_EXIST), tipOf(again));
    }

    @Test
    public void aResetPasswordLogsInWithTheNewPassword() {
        register(EMAIL, PASSWORD);
        RetrievePasswordActivity reset = open(RetrievePasswordActivity.class, new Intent());
        setText(reset, R.id.et_user_id_phone, EMAIL);
        reset.findViewById(R.id.tv_get_vcode).performClick();
        waitFor(() -> tipOrNull(reset) != null);
        dismissTip(reset);
        // The code is read from the server, just as the user would read it from the email.
        setText(reset, R.id.tv_vcode, server.getVerifyCode(EMAIL));
        setText(reset, R.id.tv_password, "newpass34");
        reset.findViewById(R.id.tv_retrieve_password).performClick();
        waitFor(() -> tipOrNull(reset) != null);
        assertEquals(reset.getString(R.string.modification_successful), tipOf(reset));
        // Only the new password is tried, and it must log in.
        waitFor(login(EMAIL, "newpass34")::isFinishing);
    }

    /** Phone log-in is offered in mainland China (zh-CN). */
    @Test
    @Config(qualifiers = "zh-rCN")
    public void afterBindingAPhoneBothTheEmailAndThePhoneLogIn() {
        String phone = "13812345678";
        register(EMAIL, PASSWORD);
        waitFor(login(EMAIL, PASSWORD)::isFinishing);
        BindPhoneActivity bind = open(BindPhoneActivity.class, new Intent());
        assertEquals(java.util.Collections.emptyList(), Looks.faults(bind.getWindow().getDecorView()));
        // BindPhoneActivity uses the same field ids as EditPhoneActivity, so submitWithCode serves
        // both.
        submitWithCode(bind, R.id.phone_edit, phone, R.id.vcode_edit);

        waitFor(login(EMAIL, PASSWORD)::isFinishing);
        // After binding, both the email and the phone log in with the same password.
        waitFor(login(phone, PASSWORD)::isFinishing);
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void editPhoneChangesThePhoneThatLogsIn() {
        String phone = "13912345678";
        register(EMAIL, PASSWORD);
        waitFor(login(EMAIL, PASSWORD)::isFinishing);
        EditPhoneActivity edit = open(EditPhoneActivity.class, new Intent());
        assertEquals(java.util.Collections.emptyList(), Looks.faults(edit.getWindow().getDecorView()));
        submitWithCode(edit, R.id.phone_edit, phone, R.id.vcode_edit);
        waitFor(login(phone, PASSWORD)::isFinishing);
    }

    @Test
    public void editEmailChangesTheEmailThatLogsIn() {
        String email = "anna.new@example.com";
        register(EMAIL, PASSWORD);
        waitFor(login(EMAIL, PASSWORD)::isFinishing);
        EditEmailActivity edit = open(EditEmailActivity.class, new Intent());
        assertEquals(java.util.Collections.emptyList(), Looks.faults(edit.getWindow().getDecorView()));
        submitWithCode(edit, R.id.email_input, email, R.id.code_input);
        waitFor(login(email, PASSWORD)::isFinishing);
    }

    @Test
    public void editPasswordSetsTheNewPasswordThatLogsIn() {
        register(EMAIL, PASSWORD);
        EditPasswordActivity edit = open(EditPasswordActivity.class, new Intent());
        assertEquals(java.util.Collections.emptyList(), Looks.faults(edit.getWindow().getDecorView()));
        setText(edit, R.id.et_account, EMAIL);
        edit.findViewById(R.id.btn_send_code).performClick();
        waitFor(() -> tipOrNull(edit) != null);
        dismissTip(edit);
        // Once the minute has run out, another code can be asked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // The clock is paused, so the 61 seconds pass at once and the button must be enabled
        // again.
        assertTrue(edit.findViewById(R.id.btn_send_code).isEnabled());
        setText(edit, R.id.et_verify_code, server.getVerifyCode(EMAIL));
        setText(edit, R.id.et_new_password, "newpass56");
        setText(edit, R.id.et_confirm_password, "newpass56");
        edit.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> tipOrNull(edit) != null);
        assertEquals(edit.getString(R.string.modification_successful), tipOf(edit));
        waitFor(login(EMAIL, "newpass56")::isFinishing);
    }

    @Test
    public void aPickedAlbumImageBecomesTheAvatar() throws Exception {
        register(EMAIL, PASSWORD);
        waitFor(login(EMAIL, PASSWORD)::isFinishing);
        UserInfoActivity info = open(UserInfoActivity.class, new Intent());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
        info.findViewById(R.id.ll_avatar).performClick();
        // A second tap within the double-tap interval is ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(java.util.Collections.emptyList(), Looks.faults(info.choosePhotoDialog.getDialog().getWindow().getDecorView()));
        info.choosePhotoDialog.getDialog().findViewById(R.id.tv_choose_photo).performClick();
        Intent picker = shadowOf(info).getNextStartedActivity();
        // The picker's intent is only inspected, never run; its component belongs to the picture
        // library's package.
        assertTrue("the album opens", picker.getComponent().getClassName().startsWith("com.luck.picture.lib"));

        // The user picks an image in the album; the picker hands it back.
        java.io.File image = new java.io.File(info.getCacheDir(), "face.png");
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, new java.io.FileOutputStream(image));
        com.luck.picture.lib.entity.LocalMedia picked = new com.luck.picture.lib.entity.LocalMedia();
        picked.setRealPath(image.getPath());
        // The selector's result listener is called directly with the chosen image, as the library
        // would after the user's pick.
        com.luck.picture.lib.config.SelectorProviders.getInstance().getSelectorConfig().onResultCallListener
                .onResult(new java.util.ArrayList<>(java.util.List.of(picked)));
        waitFor(() -> tipOrNull(info) != null);
        assertEquals(info.getString(R.string.modification_successful), tipOf(info));
        String avatar = androidx.emoji2.text.w_2.a.m().getIconUrl();
        // The kept avatar URL must point under the server's files path and keep the uploaded file
        // name.
        assertTrue(avatar, avatar.startsWith(server.getUrl() + "files/") && avatar.endsWith("face.png"));
    }

    @Test
    public void theActivatedDevicesScreenShowsTheLicenceServersRefusal() {
        // The licence client is pointed at the same test server under its license-server path.
        ai.client.LicenseClient.baseUrl = server.getUrl() + "license-server/";
        AuthDeviceListActivity devices = open(AuthDeviceListActivity.class, new Intent());
        assertEquals(java.util.Collections.emptyList(), Looks.faults(devices.getWindow().getDecorView()));
        // The screen's view model logs the answer it got; a refusal leaves the list empty.
        waitFor(() -> !org.robolectric.shadows.ShadowLog.getLogsForTag("AuthDeviceListViewModel").isEmpty());
        assertEquals(android.view.View.VISIBLE, devices.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(0, ((androidx.recyclerview.widget.RecyclerView) devices.findViewById(R.id.rv_devices)).getAdapter().getItemCount());
    }

    // ------------------------------------------------------------------ helpers

    private void register(String email, String password) {
        // Registers through the UI and ends with the register activity finishing. Each step waits
        // for the server's tip before going on, so a failure shows which step the backend refused.
        RegisterActivity register = open(RegisterActivity.class, new Intent());
        setText(register, R.id.tv_user_id, email);
        register.findViewById(R.id.tv_get_vcode).performClick();
        waitFor(() -> tipOrNull(register) != null);
        assertEquals(register.getString(R.string.get_vcode_success), tipOf(register));
        dismissTip(register);
        assertNotNull("the backend issued a code", server.getVerifyCode(email));
        setText(register, R.id.tv_vcode, server.getVerifyCode(email));
        setText(register, R.id.tv_password, password);
        setText(register, R.id.tv_password_again, password);
        assertTrue(register.findViewById(R.id.tv_register).isEnabled());
        register.findViewById(R.id.tv_register).performClick();
        waitFor(() -> tipOrNull(register) != null);
        assertEquals(register.getString(R.string.register_success), tipOf(register));
        // The OK button on the success dialog is what finishes the register screen.
        dialogOf(register).getDialog().findViewById(R.id.tv_ok).performClick();
        assertTrue("OK returns to login", register.isFinishing());
    }

    /**
     * Returns right after the click without waiting. Callers wait on isFinishing for success, or
     * on a tip for a refusal.
     */
    private LoginActivity login(String email, String password) {
        LoginActivity login = open(LoginActivity.class, new Intent().putExtra("is_auto_jump_ai", false));
        fill(login, email, password);
        assertTrue(login.findViewById(R.id.tv_login).isEnabled());
        login.findViewById(R.id.tv_login).performClick();
        return login;
    }

    private static void fill(LoginActivity login, String id, String password) {
        setText(login, R.id.tv_user_id, id);
        setText(login, R.id.tv_password, password);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // The class is set on the caller's intent, so any extras it carries are kept.
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void setText(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static DialogFragment dialogOf(FragmentActivity activity) {
        // Idling first commits pending fragment transactions. The method returns the first
        // DialogFragment whose dialog is showing, or null if none is.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                return (DialogFragment) fragment;
            }
        }
        return null;
    }

    /** Enters the new value, asks for its code, enters the code the server sent and submits: the change succeeds. */
    private void submitWithCode(FragmentActivity activity, int valueId, String value, int codeId) {
        setText(activity, valueId, value);
        activity.findViewById(R.id.get_code_button).performClick();
        waitFor(() -> tipOrNull(activity) != null);
        dismissTip(activity);
        setText(activity, codeId, server.getVerifyCode(value));
        activity.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> tipOrNull(activity) != null);
        assertEquals(activity.getString(R.string.modification_successful), tipOf(activity));
    }

    private static String tipOrNull(FragmentActivity activity) {
        DialogFragment dialog = dialogOf(activity);
        // Returns null when no dialog is showing or the dialog has no tv_msg view.
        TextView message = dialog == null ? null : dialog.getDialog().findViewById(R.id.tv_msg);
        return message == null ? null : message.getText().toString();
    }

    private static String tipOf(FragmentActivity activity) {
        String tip = tipOrNull(activity);
        assertNotNull("a tip is shown", tip);
        return tip;
    }

    private static void dismissTip(FragmentActivity activity) {
        // dismissTip expects a dialog to be showing, as dialogOf returns null otherwise; the idle
        // that follows lets the dismissal complete.
        dialogOf(activity).getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) {
        ShadowPausedLooper main = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        // Works like the home test's waitFor: 200 rounds of 50 ms clock steps and 50 ms polls,
        // about 10 s of simulated time, before the assert fails.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            main.idleFor(Duration.ofMillis(50));
            if (!condition.getAsBoolean()) {
                main.poll(50);
            }
        }
        assertTrue("the screen answered in time", condition.getAsBoolean());
    }
}

