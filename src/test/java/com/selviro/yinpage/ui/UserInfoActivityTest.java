/*
 * Checks that the profile screen saves each field on the backend and shows it, for a user that
 * signIn registers and logs in on the app's own screens before opening UserInfoActivity. A test
 * taps one row, answers the dialog it opens, waits with await until the backend's answer puts up
 * resultDialog, and reads and confirms that dialog with closed. profile then reads what the server
 * stored. The avatar test also drives the gallery activity the row starts and hosts MineFragment
 * in a bare activity to see the uploaded image. signOut stops the server and resets the static
 * user state.
 */
package com.selviro.yinpage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.luck.picture.lib.basic.PictureCommonFragment;
import com.luck.picture.lib.entity.LocalMedia;
import com.selviro.yinpage.R;
import com.selviro.yinpage.data.response.UserInfo;
import com.selviro.yinpage.ui.dialog.CustomAddressPicker;
import com.selviro.yinpage.ui.fragment.MineFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import app.api.ServiceLocator;
import app.device.UserManagerHolder;
import app.session.AppSession;
import looks.Looks;
import server.BackendServer;

/**
 * The profile screen of a user registered and signed in through the app's own screens: each row saves its
 * value with its own call (nickname, gender, birthday, address from the provinces of the asset) and shows it;
 * an empty nickname is refused without a request; the avatar row asks for the storage permission, then the
 * image picked in the gallery is uploaded and becomes the avatar on the Mine page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class UserInfoActivityTest {
    /**
     * A separate account from the settings tests.
     */
    private static final String EMAIL = "profile.user@example.com";
    private BackendServer server;
    /**
     * Opened only after login has finished, so it loads the signed-in user's profile.
     */
    private UserInfoActivity screen;

    @Before
    public void signIn() throws Exception {
        server = new BackendServer();
        server.start();
        server.useAsBackend();
        // The API client read its base URL when it loaded, perhaps for an earlier test's server.
        ServiceLocator.baseUrl = server.getUrl() + "app/";
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.binding.etUserIdEmail.setText(EMAIL);
        // The register screen needs a verify code first; its dialog is closed so the later await
        // waits for the register result.
        register.binding.tvGetVcode.performClick();
        await(() -> register.resultDialog != null && register.resultDialog.isAdded());
        closed(register.resultDialog);
        // The code the server issued for this email.
        register.binding.tvVcode.setText(server.getVerifyCode(EMAIL));
        register.binding.tvPassword.setText("abc12345");
        register.binding.ivAgreement.performClick();
        register.binding.tvRegister.performClick();
        await(() -> register.resultDialog.isAdded());
        closed(register.resultDialog);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.etUserIdEmail.setText(EMAIL);
        login.binding.tvPassword.setText("abc12345");
        login.binding.ivAgreement.performClick();
        login.binding.tvLogin.performClick();
        // Login finishes once the server accepts the credentials.
        await(login::isFinishing);
        screen = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
    }

    @After
    public void signOut() {
        // Stopped first; the resets below touch only app state.
        server.stop();
        // The signed-in user lives in static state beyond one test.
        UserManagerHolder.manager.k(false);
        AppSession.userSession.G(false);
    }

    @Test
    public void nicknameIsRefusedWhenEmptyAndSavedOtherwise() {
        assertEquals(java.util.Collections.emptyList(), Looks.faults(screen.getWindow().getDecorView()));
        // The nickname row opens the dialog held in sexPicker.
        screen.binding.llNickname.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.Collections.emptyList(), Looks.faults(screen.sexPicker.getDialog().getWindow().getDecorView()));
        // Cancel closes the dialog without saving.
        screen.sexPicker.getDialog().findViewById(R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.sexPicker.isAdded());

        screen.binding.llNickname.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming with the field left empty shows a failure; closed only idles the main looper
        // and does not wait for the backend.
        screen.sexPicker.getDialog().findViewById(R.id.tv_ok).performClick();
        assertEquals(screen.getString(R.string.modification_failed), closed(screen.resultDialog));
        // The server's nickname still holds its value from registration.
        assertEquals("user.com", profile().getNickName());

        screen.binding.llNickname.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) screen.sexPicker.getDialog().findViewById(R.id.tv_msg)).setText("Night Owl");
        screen.sexPicker.getDialog().findViewById(R.id.tv_ok).performClick();
        await(() -> screen.resultDialog.isAdded());
        assertEquals(screen.getString(R.string.modification_successful), closed(screen.resultDialog));
        assertEquals("Night Owl", profile().getNickName());
        // The row shows the saved nickname.
        assertEquals("Night Owl", screen.binding.tvNickname.getText().toString());
    }

    @Test
    public void genderIsPickedAndSaved() {
        // The gender row opens the wheel held in nicknameDialog.
        screen.binding.llGender.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View picker = screen.nicknameDialog.getDialog().getWindow().getDecorView();
        assertEquals(java.util.Collections.emptyList(), Looks.faults(picker));
        ((OptionWheelLayout) picker.findViewById(R.id.wheel_option)).getWheelView().setValue(0);
        picker.findViewById(R.id.tv_ok).performClick();
        await(() -> screen.resultDialog.isAdded());
        assertEquals(screen.getString(R.string.modification_successful), closed(screen.resultDialog));
        assertEquals("1", profile().getSex());
        assertEquals(screen.getString(R.string.male), screen.binding.tvGender.getText().toString());
    }

    @Test
    public void birthdayIsSavedAsYearDotMonthDotDay() {
        // The birthday row opens the dialog held in addressPicker; confirming it unchanged keeps
        // today's date.
        screen.binding.llBirthday.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.Collections.emptyList(), Looks.faults(screen.addressPicker.getDialog().getWindow().getDecorView()));
        screen.addressPicker.getDialog().findViewById(R.id.tv_ok).performClick();
        await(() -> screen.resultDialog.isAdded());
        assertEquals(screen.getString(R.string.modification_successful), closed(screen.resultDialog));
        Calendar today = Calendar.getInstance();
        // Calendar months count from 0, so March (2) is written as 3; no field is zero-padded.
        String expected = today.get(Calendar.YEAR) + "." + (today.get(Calendar.MONTH) + 1) + "." + today.get(Calendar.DAY_OF_MONTH);
        assertEquals(expected, profile().getBirth());
        assertEquals(expected, screen.binding.tvBirthday.getText().toString());
    }

    @Test
    public void addressPickerListsTheProvincesAndSavesTheChosenAddress() {
        screen.binding.llAddress.performClick();
        // The address picker is a plain dialog, so it is read from ShadowDialog.
        CustomAddressPicker picker = (CustomAddressPicker) ShadowDialog.getLatestDialog();
        NumberPicker provinces = picker.wheelLayout.getFirstWheelView();
        // The provinces from the asset may not be loaded yet; this waits until the first wheel
        // shows a name.
        await(() -> provinces.getDisplayedValues()[0].length() > 0);
        assertEquals(Arrays.asList("Beijing", "Shanghai", "Guangdong"), Arrays.asList(provinces.getDisplayedValues()).subList(0, 3));
        assertEquals(java.util.Collections.emptyList(), Looks.faults(picker.getWindow().getDecorView()));
        picker.findViewById(R.id.wheel_picker_address_confirm).performClick();
        await(() -> screen.resultDialog.isAdded());
        assertEquals(screen.getString(R.string.modification_successful), closed(screen.resultDialog));
        // Province, city and district, the first entry of each wheel, joined without a separator.
        assertEquals("BeijingBeijingDongcheng", screen.binding.tvAddress.getText().toString());
    }

    @Test
    public void avatarPickedAfterTheStoragePromptIsUploadedAndShownOnTheMinePage() throws Exception {
        File png = new File(screen.getCacheDir(), "face.png");
        // A blank 7x5 PNG: its 1.4 aspect ratio identifies it on the Mine page.
        ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_ARGB), "png", png);
        screen.binding.llAvatar.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The avatar row first shows the storage prompt, and confirming it starts the gallery.
        assertEquals(screen.getString(R.string.storage_permission_prompt), closed(screen.resultDialog));
        Intent opened = shadowOf(screen).getNextStartedActivity();
        // In the gallery the user allows reading the images, taps the PNG and confirms.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // Builds the gallery activity named in the intent that was started, with that intent.
        FragmentActivity gallery = Robolectric.buildActivity(Class.forName(opened.getComponent().getClassName()).asSubclass(FragmentActivity.class), opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The gallery's first fragment is its image grid.
        PictureCommonFragment grid = (PictureCommonFragment) gallery.getSupportFragmentManager().getFragments().get(0);
        // Selects the PNG as if tapped in the grid.
        grid.confirmSelect(LocalMedia.generateLocalMedia(gallery, png.getPath()), false);
        gallery.findViewById(com.luck.picture.lib.R.id.ps_complete_select).performClick();
        // Completing the selection uploads the image; the result comes from the backend.
        await(() -> screen.resultDialog.isAdded());
        assertEquals(screen.getString(R.string.modification_successful), closed(screen.resultDialog));

        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment mine = new MineFragment();
        // commitNow so the fragment's view exists for requireView on the next line.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        ImageView avatar = mine.requireView().findViewById(R.id.iv_user);
        // The avatar loads asynchronously; a BitmapDrawable means the image has arrived.
        await(() -> avatar.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) avatar.getDrawable()).getBitmap();
        // 7 / 5 = 1.4; the 0.05 tolerance leaves room for rounding when the image is scaled.
        assertEquals("the uploaded 7x5 PNG is the avatar", 7f / 5f, shown.getWidth() / (float) shown.getHeight(), 0.05f);
    }

    /** The profile the backend keeps for the signed-in user. */
    private static UserInfo profile() {
        try {
            // A blocking call on the test thread; an IOException fails the test with its cause.
            return ServiceLocator.get().getUserInfo("").execute().body().getData().getUserInfo();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The message of the dialog that is up, which is then confirmed (closed). */
    private static String closed(DialogFragment dialog) {
        // The first idle lets a dialog that was just posted attach; the last lets the dismissal
        // run, so a later isAdded check waits for the next dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("a dialog is up", dialog != null && dialog.isAdded());
        String message = ((TextView) dialog.getDialog().findViewById(R.id.tv_msg)).getText().toString();
        dialog.getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return message;
    }

    /** Runs the main looper until done holds; the backend's answers come in on OkHttp threads (at most ~5 s). */
    private static void await(BooleanSupplier done) {
        // The paused looper is needed for poll, which waits in real time for messages from OkHttp
        // threads.
        ShadowPausedLooper main = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        // Each step advances the fake clock 50 ms and, if still not done, blocks up to 50 ms for a
        // reply: at most 100 steps, and no assertion here.
        for (int step = 0; step < 100 && !done.getAsBoolean(); step++) {
            main.idleFor(Duration.ofMillis(50));
            if (!done.getAsBoolean()) {
                main.poll(50);
            }
        }
        // Runs what the last reply posted, such as showing a dialog.
        main.idle();
    }
}
