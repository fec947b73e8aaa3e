/*
 * Robolectric tests of WhiteNoiseFragment against a local BackendServer that serves two sounds,
 * Rain and Waves. Before each test the server starts, the API client is pointed at it and the
 * saved sound choice is cleared. open() then hosts the fragment in a bare FragmentActivity and
 * drains the main looper. Backend answers arrive on OkHttp threads, so until() keeps idling the
 * main looper for up to five seconds. The tests cover the greeting at each hour, the sound choice
 * and how SpUtil keeps it, the sleep timer dialog and its WorkManager stop, and the end of
 * playback when a one-minute timer runs out.
 */
package app.device.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.time.ZoneOffset;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import app.player.PlayerImpl;
import app.player.PlayerState;
import app.time.HmsTime;
import server.BackendServer;

import looks.Looks;

/**
 * Home's white noise page: the greeting, the sound picked from the backend's list (the first recommendation,
 * then one chosen in the picker, kept for the next visit) and the sleep timer.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class WhiteNoiseFragmentTest {
    private BackendServer server;
    private ActivityController<FragmentActivity> host;
    private FragmentActivity activity;
    private WhiteNoiseFragment page;

    @Before
    public void start() throws Exception {
        server = new BackendServer();
        server.start();
        server.useAsBackend();
        // The client reads its base URL once per test run; each test has its own server.
        app.api.ServiceLocator.baseUrl = server.getUrl() + "app/";
        // The tests wait for Rain on the first open and then pick Waves from the second row, so
        // the order in which the sounds are added matters.
        server.addWhiteNoise("Nature", "Rain", "", "rain.mp3", new byte[]{1, 2, 3}, 60, true);
        server.addWhiteNoise("Nature", "Waves", "", "waves.mp3", new byte[]{4, 5, 6}, 60, false);
        SpUtil.getInstance().putString("current_white_noise", ""); // as installed: no sound chosen yet
    }

    /**
     * Each call makes a new host and page, so a caller that opens again must destroy the previous
     * host first; idling lets the posted work of commitNow run.
     */
    private void open() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = host.get();
        page = new WhiteNoiseFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void close() {
        // Destroys the host opened last, then stops this test's server so the next test starts its
        // own.
        host.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void greetsTheLoggedOutUser() {
        TimeZone zone = TimeZone.getDefault();
        int utcHour = java.time.LocalTime.now(ZoneOffset.UTC).getHour();
        try {
            // The page opened at 08:00, 15:00, 20:00, 23:00 and 03:00 local time (a zone where it is that hour now).
            for (int hour : new int[]{8, 15, 20, 23, 3}) {
                // Picks the zone where local time is that hour now: with utcHour 10 and hour 8,
                // floorMod(8 - 10 + 11, 24) - 11 = -2, so UTC-2 gives 08:00; the +11/-11 keeps
                // offsets in -11..+12.
                TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(Math.floorMod(hour - utcHour + 11, 24) - 11)));
                // The first pass has no host yet; later passes destroy the previous page before
                // opening a new one.
                if (host != null) {
                    host.pause().stop().destroy();
                }
                open();
                // Only 08:00 expects the morning greeting; 15:00, 20:00, 23:00 and 03:00 all
                // expect the afternoon string.
                assertEquals("at " + hour + ":00", activity.getString(hour == 8 ? R.string.good_morning : R.string.good_afternoon),
                        text(R.id.tv_time_welcome));
                // A logged-out user gets the welcome text with an empty name.
                assertEquals(activity.getString(R.string.welcome, ""), text(R.id.tv_welcome));
            }
            // The view tree of the last page opened must give an empty list of faults from Looks.
            assertEquals(java.util.Collections.emptyList(), Looks.faults(activity.getWindow().getDecorView()));
        } finally {
            // The default zone is global to the process, so it is restored even when an assertion
            // fails.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void picksTheFirstRecommendationThenTheChosenSoundAndKeepsIt() {
        open();
        // The name comes from the backend's answer, so the test waits until the view model has a
        // pause state and Rain is on screen.
        until(() -> page.viewModel.pauseState.getValue() != null && "Rain".equals(text(R.id.tv_wnoise_name)));

        RecyclerView list = openPicker();
        assertEquals(java.util.Collections.emptyList(), Looks.faults(page.musicDialog.getDialog().getWindow().getDecorView()));
        assertEquals(2, list.getAdapter().getItemCount());
        // Clicking the second row chooses Waves, as the next assertion checks.
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Waves", text(R.id.tv_wnoise_name));
        // Only checks that the saved value contains the name.
        assertTrue(SpUtil.getInstance().getString("current_white_noise", "").contains("Waves"));

        // The next visit restores the choice.
        host.pause().stop().destroy();
        open();
        // There is no until() here, so the restored name must be on screen as soon as open() has
        // idled.
        assertEquals("Waves", text(R.id.tv_wnoise_name));
    }

    @Test
    public void sleepTimerCountsDownBesideTheGreetingAndReopensAtTheTimeLeft() throws Exception {
        open();
        String greeting = text(R.id.tv_time_welcome);
        page.requireView().findViewById(R.id.iv_timing).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.Collections.emptyList(), Looks.faults(page.timerDialog.getDialog().getWindow().getDecorView()));
        // The user turns the wheels to 1 h 02 min and confirms.
        wheel().setDefaultValue(HmsTime.of(1, 2, 0));
        page.timerDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        // 1 h 02 min shows as 62:00 in minutes and seconds; 61:59 is accepted in case one tick
        // passed before the check.
        until(() -> text(R.id.tv_timing).equals("62:00") || text(R.id.tv_timing).equals("61:59"));
        // The countdown has its own text view, so the greeting stays as it was.
        assertEquals(greeting, text(R.id.tv_time_welcome));
        // Stopping the countdown fixes remainingSeconds, so the reopened dialog can be compared
        // with it.
        page.viewModel.countdownTimer.cancel();
        shadowOf(Looper.getMainLooper()).idle();

        page.requireView().findViewById(R.id.iv_timing).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        long left = (Long) page.viewModel.remainingSeconds.getValue();
        // Reopening preselects the time left: 3719 s left means wheels at 1 h 1 min 59 s, since
        // 3600 + 60 + 59 = 3719.
        assertEquals(left, wheel().getSelectedHour() * 3600L + wheel().getSelectedMinute() * 60L + wheel().getSelectedSecond());

        page.timerDialog.getDialog().findViewById(R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancel closes the dialog without setting a timer.
        assertFalse(page.timerDialog.isAdded());

        // A timer set again replaces the first: one stop waits, at the new time.
        page.requireView().findViewById(R.id.iv_timing).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        wheel().setDefaultValue(HmsTime.of(0, 30, 0));
        page.timerDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        page.viewModel.countdownTimer.cancel();
        // Counted by the worker's class-name tag, so after two confirmed timers the earlier
        // 62-minute stop must not still be enqueued.
        assertEquals(1, androidx.work.WorkManager.getInstance(page.requireContext())
                .getWorkInfosByTag(com.selviro.yinpage.viewmodel.WhiteNoiseViewModel.StopMusicWorker.class.getName()).get().stream()
                .filter(work -> work.getState() == androidx.work.WorkInfo.State.ENQUEUED).count());
    }

    @Test
    public void chosenSoundPlaysUntilAOneMinuteSleepTimerStopsIt() throws InterruptedException {
        // The media player of the test machine: every sound file lasts an hour.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        open();
        until(() -> "Rain".equals(text(R.id.tv_wnoise_name)));
        openPicker().getChildAt(1).performClick();
        View play = page.requireView().findViewById(R.id.iv_play_or_pause);
        // The play button is selected while playback runs; it becomes true once the chosen sound
        // starts.
        until(play::isSelected);
        // The drawable shown while playing, kept so the test can check that the icon changes when
        // playback stops.
        Drawable playing = ((ImageView) play).getDrawable().getCurrent();
        PlayerState player = page.viewModel.playerManager.playbackPipeline.getCurrentPlayer();
        // The lower-case "waves" matches the waves.mp3 file added in start().
        assertTrue("the chosen sound plays", ((PlayerImpl) player).playingSong.getSongUrl().contains("waves"));

        page.requireView().findViewById(R.id.iv_timing).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        wheel().setDefaultValue(HmsTime.of(0, 1, 0));
        page.timerDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        // The timer's work runs on the machine's clock: the main looper follows it until the sound stops.
        long set = System.currentTimeMillis();
        // Allows up to 75 s of real time in 50 ms looper steps plus 50 ms sleeps, which leaves
        // room beyond the 60 s timer.
        while (play.isSelected() && System.currentTimeMillis() < set + 75_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertFalse("the timer stops the sound", play.isSelected());
        assertNotSame("the button shows play again, not pause", playing, ((ImageView) play).getDrawable().getCurrent());
        // At least 55 of the 60 s must have passed, so a sound that stops early fails the test.
        assertTrue("it played until the minute was up", System.currentTimeMillis() - set >= 55_000);
        page.viewModel.countdownTimer.cancel();
    }

    /** Opens the sound picker; its window lays out its list. */
    private RecyclerView openPicker() {
        page.requireView().findViewById(R.id.iv_select_music).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getDialog stays null until the picker's dialog has been created.
        assertNotNull("the picker is shown", page.musicDialog.getDialog());
        return page.musicDialog.getDialog().findViewById(R.id.rv_music_list);
    }

    private TimeWheelLayout wheel() {
        // The wheel sits in the timer dialog's window, not in the page's view, so it is looked up
        // there.
        return page.timerDialog.getDialog().findViewById(R.id.time_picker);
    }

    private String text(int id) {
        return ((TextView) page.requireView().findViewById(id)).getText().toString();
    }

    /** Idles the main looper until the backend's answer, which comes on an OkHttp thread, is in (at most 5 s). */
    private static void until(BooleanSupplier condition) {
        // The deadline is 5 s from now in nanoTime, which does not jump when the wall clock
        // changes.
        long end = System.nanoTime() + 5_000_000_000L;
        while (!condition.getAsBoolean() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // Yields between idles so the OkHttp thread can deliver its answer.
            Thread.yield();
        }
        // Checked once more so that a timeout fails here instead of letting the test go on.
        assertTrue(condition.getAsBoolean());
    }
}
