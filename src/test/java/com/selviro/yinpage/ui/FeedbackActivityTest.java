/*
 * Drives the feedback screen and the list of sent feedback against a BackendServer that each test
 * starts fresh in startBackend and stops in stopBackend. ServiceLocator's base URL points at that
 * server, so the screen's requests and the test's own api() calls reach the same store. Tests that
 * need a user call logIn first, which registers with the code the server issued and then puts the
 * token into AppSession. Results are read back from the backend with getFeedbackList, and await
 * turns the main looper until answers from other threads have landed on it.
 */
package com.selviro.yinpage.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.luck.picture.lib.basic.PictureCommonFragment;
import com.luck.picture.lib.entity.LocalMedia;
import com.selviro.lib.util.ContextUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.data.response.FeedbackData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import app.api.ApiService;
import server.BackendServer;
import session.AppSession;

import looks.Looks;

/** The feedback form (type, details, contact; its checks and the backend's answer) and the list of my feedback. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class FeedbackActivityTest {
    /**
     * Serves as the account that logIn registers, and as the contact in the picture test, so one
     * address covers both roles.
     */
    private static final String EMAIL = "listener@example.com";
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        // Done before the server and any activity start, so code that reads the context through
        // ContextUtil finds the Robolectric application.
        ContextUtil.init(RuntimeEnvironment.getApplication());
        server = new BackendServer();
        server.start();
        server.useAsBackend();
        // The server's URL with "app/" appended becomes the API root, so every api() call in these
        // tests goes to this test's own server.
        app.api.ServiceLocator.baseUrl = server.getUrl() + "app/";
    }

    @After
    public void stopBackend() {
        AppSession.userSession.G(false);
        server.stop();
    }

    @Test
    public void sendsFeedbackOfThePickedType() throws Exception {
        logIn();
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Looks.faults over the whole decor view must return an empty list, so any layout fault it
        // reports fails the test with the list printed.
        assertEquals(java.util.Collections.emptyList(), Looks.faults(activity.getWindow().getDecorView()));
        assertTrue(activity.binding.ivAdd1.isShown());
        assertFalse("only the first image slot is offered", activity.binding.ivAdd2.isShown() || activity.binding.ivAdd3.isShown());
        activity.binding.llFeedbackType.performClick();
        // Runs the posted work that shows the type sheet, so its dialog exists before the wheel is
        // looked up in it.
        shadowOf(Looper.getMainLooper()).idle();
        ((OptionWheelLayout) activity.sheet.getDialog().findViewById(R.id.wheel_option)).getWheelView().setValue(2);
        activity.sheet.getDialog().findViewById(R.id.tv_ok).performClick();
        assertEquals(activity.getString(R.string.complain), activity.binding.tvFeedbackType.getText().toString());

        activity.binding.etFeedback.setText("The left earbud drops out.");
        activity.binding.etContact.setText("13800138000");
        activity.binding.tvSubmit.performClick();
        // The tip fragment is added before its Dialog is created, so waiting for both keeps
        // message() from reading a null dialog.
        await(() -> activity.tipDialog.isAdded() && activity.tipDialog.getDialog() != null);
        assertEquals(activity.getString(R.string.feedback_success), message(activity.tipDialog));

        // Read from the backend rather than the screen, so these checks cover what the request
        // actually carried; the store is empty at the start because the server is new for this
        // test.
        List<FeedbackData> sent = api().getFeedbackList().execute().body().getData();
        assertEquals(1, sent.size());
        assertEquals("2", sent.get(0).getType());
        assertEquals("The left earbud drops out.", sent.get(0).getContent());
        assertEquals("13800138000", sent.get(0).getContact());
        // The pid sent is the decimal string of deviceType's code.
        assertEquals(String.valueOf(activity.deviceType.getCode()), sent.get(0).getPid());
    }

    @Test
    public void picturesPickedInTheGalleryAreUploadedAndSentWithTheFeedback() throws Exception {
        logIn();
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Granted before the taps so the gallery can open without asking for the permission.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // The sizes 7×5 and 4×9 differ, so the two PNG files differ in bytes and the byte
        // comparison at the end also checks the order of the images.
        File[] pictures = {picture(activity, 1, 7, 5), picture(activity, 2, 4, 9)};
        pick(activity, activity.binding.ivImage1, 1, pictures[0]);
        pick(activity, activity.binding.ivImage2, 2, pictures[1]);
        // Submitting before both picks reach extras would send fewer images than the two that are
        // checked below.
        await(() -> activity.extras.size() == 2);
        activity.binding.etFeedback.setText("The case lid is cracked.");
        activity.binding.etContact.setText(EMAIL);
        activity.binding.tvSubmit.performClick();
        await(() -> activity.tipDialog.isAdded() && activity.tipDialog.getDialog() != null);
        assertEquals(activity.getString(R.string.feedback_success), message(activity.tipDialog));

        // The first entry is the only one, because this test's server started empty.
        List<String> urls = api().getFeedbackList().execute().body().getData().get(0).getImageList();
        assertEquals(2, urls.size());
        for (int i = 0; i < 2; i++) {
            // Each returned URL is fetched and must give back exactly the bytes of the file picked
            // into the matching slot.
            try (InputStream stored = new URL(urls.get(i)).openStream()) {
                assertArrayEquals(Files.readAllBytes(pictures[i].toPath()), stored.readAllBytes());
            }
        }
    }

    /** A PNG of the given size in the app's files, as the gallery holds it. */
    private static File picture(FeedbackActivity activity, int id, int width, int height) throws Exception {
        // The id keeps the names apart (picture1.png, picture2.png) in the cache directory.
        File png = new File(activity.getCacheDir(), "picture" + id + ".png");
        // A TYPE_INT_RGB image starts all black, so only its width and height tell one file from
        // another.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", png);
        return png;
    }

    /** Taps an image slot and picks the picture in the gallery that opens: a content Uri, as Android 10+ gives. */
    private static void pick(FeedbackActivity activity, View slot, int id, File png) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the picker ignores taps 0.6 s apart
        slot.performClick();
        // Robolectric records the gallery intent without starting it, so the test builds that
        // activity from the intent itself.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        FragmentActivity gallery = Robolectric.buildActivity(Class.forName(opened.getComponent().getClassName())
                .asSubclass(FragmentActivity.class), opened).setup().get();
        // Lets the gallery create its fragments before the first one is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        LocalMedia media = LocalMedia.generateLocalMedia(gallery, png.getPath());
        // The path is a content Uri ending in the id, while realPath keeps the file, as media from
        // the gallery arrives on newer Android.
        media.setPath("content://media/external/images/media/" + id);
        media.setRealPath(png.getPath());
        ((PictureCommonFragment) gallery.getSupportFragmentManager().getFragments().get(0)).confirmSelect(media, false);
        gallery.findViewById(com.luck.picture.lib.R.id.ps_complete_select).performClick();
        // Delivers the selection back to the feedback screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void myFeedbackIsOfferedOnlyWhenLoggedIn() throws Exception {
        // Built before logIn, so the screen sees no logged-in session.
        FeedbackActivity guest = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        assertEquals(View.GONE, guest.binding.tvMyFeedback.getVisibility());

        logIn();
        FeedbackActivity user = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        assertEquals(View.VISIBLE, user.binding.tvMyFeedback.getVisibility());
        user.binding.tvMyFeedback.performClick();
        // Tapping the row only records an intent; its target class is what proves the list screen
        // is opened.
        Intent next = shadowOf(user).getNextStartedActivity();
        assertEquals(FeedbackListActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void myFeedbackListShowsWhatWasSent() throws Exception {
        logIn();
        // Sends one feedback directly with one image, type "1" and contact, so the list has
        // exactly one row to show.
        api().submitFeedback("file:///android_asset/case.png", "1", "257", "How long does the case charge?", "listener@example.com").execute();
        FeedbackListActivity activity = Robolectric.buildActivity(FeedbackListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_feedback_list);
        // The list is filled from the backend's answer, which arrives after setup returns.
        await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(java.util.Collections.emptyList(), Looks.faults(activity.getWindow().getDecorView()));
        // The RecyclerView gets no rows until it is measured and laid out; an exact 1080×1920 pass
        // creates them, so getChildAt(0) is the first row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        // Type "1" is shown with the inquire label.
        assertEquals(activity.getString(R.string.inquire), text(row, R.id.tv_feedback_type));
        assertEquals("How long does the case charge?", text(row, R.id.tv_feedback));
        assertEquals("listener@example.com", text(row, R.id.tv_contact));
        // One picture takes one slot; the other two show nothing.
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_feedback_image1).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.iv_feedback_image2).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.iv_feedback_image3).getVisibility());

        // The back arrow finishes the list screen.
        activity.findViewById(R.id.iv_arrow).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusesMissingDetailsOrContactAndAContactOfNoKnownForm() throws Exception {
        logIn();
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Empty details are refused first, even with a valid contact.
        assertEquals(activity.getString(R.string.input_feedback_detail_tip), submit(activity, "", "13800138000"));
        assertEquals(activity.getString(R.string.input_contact_information_tip), submit(activity, "No sound", ""));
        // Text that is neither a phone number nor an email is refused with the format message.
        assertEquals(activity.getString(R.string.mobile_number_or_email_format_error), submit(activity, "No sound", "call me"));
        // Ten digits, one fewer than the number accepted in the first test, is also refused as a
        // bad format.
        assertEquals(activity.getString(R.string.mobile_number_or_email_format_error), submit(activity, "No sound", "1380013800"));
        // None of the four refused forms reached the backend.
        assertTrue(api().getFeedbackList().execute().body().getData().isEmpty());
    }

    @Test
    public void aRefusedSubmitShowsTheFailure() throws Exception {
        // The app thinks it is logged in, but the backend's session has ended.
        logIn();
        // Ends the session on the server only, so the token in AppSession is still kept and the
        // submit is refused by the backend.
        api().logout().execute();
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        activity.binding.etFeedback.setText("No sound");
        activity.binding.etContact.setText("listener@example.com");
        activity.binding.tvSubmit.performClick();
        await(() -> activity.tipDialog.isAdded() && activity.tipDialog.getDialog() != null);
        assertEquals(activity.getString(R.string.feedback_fail), message(activity.tipDialog));
        // The type sheet stays closed; only the failure tip is shown.
        assertTrue(!activity.typeDialog.isAdded());
    }

    /** Submits the form and returns the tip it shows, then closes the tip. */
    private static String submit(FeedbackActivity activity, String details, String contact) {
        activity.binding.etFeedback.setText(details);
        activity.binding.etContact.setText(contact);
        activity.binding.tvSubmit.performClick();
        // These checks produce no network call, so one idle is enough for the tip to appear.
        shadowOf(Looper.getMainLooper()).idle();
        String shown = message(activity.tipDialog);
        // Closing the tip before returning lets the next call open a fresh tip and read its own
        // message.
        activity.tipDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shown;
    }

    /** Registers and logs in on the backend, and keeps the login in the app's session as the login screen does. */
    private void logIn() throws Exception {
        api().sendVerifyCode("", EMAIL, "1", "en").execute();
        // server.getVerifyCode returns the code the server issued for the request just made, so
        // registration passes without mail.
        api().register("", EMAIL, server.getVerifyCode(EMAIL), "abc12345").execute();
        // The login answer's token is what the app session keeps below.
        String token = api().login("2", "", EMAIL, "abc12345").execute().body().getData().getToken();
        AppSession.userSession.G(true);
        AppSession.userSession.J(token);
    }

    private static ApiService api() {
        return app.api.ServiceLocator.get();
    }

    private static String message(DialogFragment dialog) {
        return ((TextView) dialog.getDialog().findViewById(R.id.tv_msg)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Idles the main looper in 50 ms steps until done holds (at most 5 s); answers come from OkHttp threads. */
    private static void await(BooleanSupplier done) {
        // 100 steps of 50 ms give 5 s of looper time at most; the loop stops as soon as done
        // holds.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Checked again after the loop so that a timeout fails with this message.
        assertTrue("waited 5 s", done.getAsBoolean());
    }
}
