/*
 * Tests the ring screen, DeviceFindActivity, and the map finder, OldDeviceFindActivity, with
 * earbuds saved in AppPrefs under MAC. connect saves and connects them over SPP, and ring taps
 * play, confirms the hint and checks that MediaManagerHolder's player is playing. start configures
 * the media player and location-SDK settings. forgetDevices undoes the saved device, the location
 * property and the location manager, because all of them are static and outlive the test. The map
 * tests supply a saved place and a phone location, then check the distance shown and the map
 * intent.
 */
package com.selviro.yinpage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.selviro.lib.util.BluetoothUtil;
import com.selviro.lib.util.ContextUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.data.DeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.Collections;

import app.device.AppPrefs;
import app.device.MediaManagerHolder;
import app.device.DeviceRegistry;
import app.device.ListenerRegistry;
import looks.Looks;

/**
 * The find screens: the ring screen rings connected earbuds after a confirm and stops them (also when
 * left), says when none are connected, and opens the map finder; the map finder shows where the saved
 * earbuds were last, how far away they are, and offers the map apps to go there.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class DeviceFindActivityTest {
    /**
     * One address is used for saving, connecting and releasing in forgetDevices.
     */
    private static final String MAC = "C0:DE:00:00:02:01";

    @Before
    public void start() {
        ContextUtil.init(RuntimeEnvironment.getApplication());
        // The ring sound the screen loads is played by Robolectric's media player, which needs its length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // The user agreed to the privacy policy on the splash screen, which lets the location SDK start.
        LocationClient.setAgreePrivacy(true);
    }

    @After
    public void forgetDevices() {
        // The device is released and forgotten first, then the selection is cleared.
        AppPrefs.instance.releaseDevice(MAC);
        DeviceRegistry.devices.clear();
        AppPrefs.instance.selectDevice(null);
        System.clearProperty(LocationClient.LOCATION_PROPERTY);
        LocationClient.setAgreePrivacy(false);
        // The app's one location manager outlives the screens: each test starts it afresh.
        ListenerRegistry.instance.stopLocation();
    }

    @Test
    public void withoutEarbudsTheRingIsRefused() {
        // No connect, so the screen reports that no device is connected.
        DeviceFindActivity activity = Robolectric.buildActivity(DeviceFindActivity.class).setup().get();
        assertEquals(activity.getString(R.string.device_not_connected), activity.binding.deviceNameText.getText().toString());

        activity.binding.playLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.device_not_connected), ShadowToast.getTextOfLatestToast());
        // The refusal comes before any confirm, so the hint dialog never shows and play stays
        // unselected.
        assertFalse(activity.loadingDialog.isAdded());
        assertFalse(activity.binding.playLayout.isSelected());
    }

    @Test
    public void ringsTheConnectedEarbudsAfterTheConfirmAndStops() {
        connect();
        ActivityController<DeviceFindActivity> controller = Robolectric.buildActivity(DeviceFindActivity.class).setup();
        DeviceFindActivity activity = controller.get();
        assertEquals("Real 2 Pro", activity.binding.deviceNameText.getText().toString());
        assertEquals(Collections.emptyList(), Looks.faults(activity.getWindow().getDecorView()));

        ring(activity);
        // While ringing, the play button offers to stop.
        assertEquals(activity.getString(R.string.stop_playing), activity.binding.playText.getText().toString());
        activity.binding.playLayout.performClick();
        // A second tap stops the player, and the label returns to its play text.
        await(() -> !ringing());
        assertEquals(activity.getString(R.string.click_play_sound), activity.binding.playText.getText().toString());

        ring(activity);
        // Leaving by the back button must stop the ring as well as finish the screen.
        activity.binding.backButton.performClick();
        await(() -> !ringing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingWithoutARingKeepsTheMusicVolume() {
        connect();
        android.media.AudioManager audio = RuntimeEnvironment.getApplication().getSystemService(android.media.AudioManager.class);
        // The music volume is set to 4. Leaving without a ring must leave it at 4.
        audio.setStreamVolume(android.media.AudioManager.STREAM_MUSIC, 4, 0);
        DeviceFindActivity activity = Robolectric.buildActivity(DeviceFindActivity.class).setup().get();
        activity.binding.backButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC));
    }

    @Test
    public void afterTheMapFinderPlayAsksToRingAgain() {
        connect();
        DeviceFindActivity activity = Robolectric.buildActivity(DeviceFindActivity.class).setup().get();
        ring(activity);
        // Opening the map finder stops the ring and resets the label, so the ring below needs the
        // confirm again.
        activity.binding.oldMapButton.performClick();
        await(() -> !ringing());
        assertEquals(activity.getString(R.string.click_play_sound), activity.binding.playText.getText().toString());

        ring(activity);
    }

    @Test
    public void mapFinderSwitchRingsTheConnectedEarbuds() {
        connect();
        OldDeviceFindActivity activity = Robolectric.buildActivity(OldDeviceFindActivity.class).setup().get();
        // The switch is toggled through EarbudsLink.tap. isRinging must follow the player on and
        // off.
        EarbudsLink.tap(activity.binding.stPlayState);
        await(DeviceFindActivityTest::ringing);
        assertTrue(activity.isRinging);
        EarbudsLink.tap(activity.binding.stPlayState);
        await(() -> !ringing());
        assertFalse(activity.isRinging);
    }

    /** Taps play and confirms the hint; the earbuds ring. */
    private static void ring(DeviceFindActivity activity) {
        // The play tap opens loadingDialog with the hint, and the idle lets it show before its
        // text is read.
        activity.binding.playLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.play_sound_hint),
                ((TextView) activity.loadingDialog.getDialog().findViewById(R.id.tv_msg)).getText().toString());
        activity.loadingDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        // The tv_ok tap starts the player, and the idle runs what it posted before ringing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ringing());
    }

    /** This model rings through the phone's player, whose sound goes to the connected earbuds. */
    private static boolean ringing() {
        // The player is null before the first ring, which counts as not ringing.
        MediaPlayer player = MediaManagerHolder.instance.mediaPlayer;
        return player != null && player.isPlaying();
    }

    /** The Real 2 Pro earbuds in range (SPP), saved and connected as a tap in the add-device list does. */
    private static void connect() {
        // Bluetooth must be enabled before the SPP connect.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Saved without a known place, since these tests do not use one.
        saveDevice("", "", "");
        AppPrefs.instance.connectSpp(BluetoothUtil.getBluetoothDevice(MAC));
        // Fails after 5 s of looper time if the connect never completes.
        await(AppPrefs.instance::isCurrentConnected);
    }

    /** Idles the main looper in 50 ms steps until done holds (at most 5 s). */
    private static void await(BooleanSupplier done) {
        // 100 steps of 50 ms make 5 s of Robolectric's looper clock, not wall time. The assertion
        // fails the test if done still does not hold.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("waited 5 s", done.getAsBoolean());
    }

    @Test
    public void theMapButtonOpensTheMapFinder() {
        DeviceFindActivity activity = Robolectric.buildActivity(DeviceFindActivity.class).setup().get();
        activity.binding.oldMapButton.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OldDeviceFindActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void mapFinderShowsTheLastPlaceAndDistanceAndOffersTheMapApps() {
        // The saved place is given as latitude and longitude strings together with a place name.
        saveDevice("22.5431", "114.0579", "Futian, Shenzhen");
        // The phone is about 2.3 km north of that place.
        System.setProperty(LocationClient.LOCATION_PROPERTY, "22.5640,114.0579,Shenzhen");
        OldDeviceFindActivity activity = Robolectric.buildActivity(OldDeviceFindActivity.class).setup().get();
        assertEquals("Real 2 Pro", activity.binding.tvDeviceName.getText().toString());
        assertEquals("Futian, Shenzhen", activity.binding.tvLocation.getText().toString());

        // The positioning tap asks for the phone's place, and 2 s of looper time lets the answer
        // arrive.
        activity.binding.ivPositioning.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Distance is shown in whole kilometres: 0.0209 degrees of latitude is about 2.3 km, which
        // is shown as "2".
        assertEquals("2" + activity.getString(R.string.distance_km), activity.binding.tvDistance.getText().toString());

        activity.binding.clRemoteFind.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The remote-find tap opens the locationCache dialog, which lists the map apps.
        assertTrue(activity.locationCache.isAdded());
        assertEquals(Collections.emptyList(), Looks.faults(activity.getWindow().getDecorView()));
        assertEquals(Collections.emptyList(), Looks.faults(activity.locationCache.getDialog().getWindow().getDecorView()));
        activity.locationCache.getDialog().findViewById(R.id.tv_baidu_map).performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        // The Baidu choice targets that app's package with a geo URI that repeats the saved
        // latitude and longitude.
        assertEquals("com.baidu.BaiduMap", map.getPackage());
        assertEquals("geo:22.5431,114.0579?q=22.5431,114.0579", map.getDataString());
    }

    @Test
    public void withoutAKnownPlaceThereIsNoNavigation() {
        // With empty coordinates, the remote-find tap must not open the map dialog.
        saveDevice("", "", "");
        OldDeviceFindActivity activity = Robolectric.buildActivity(OldDeviceFindActivity.class).setup().get();
        activity.binding.clRemoteFind.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.locationCache.isAdded());
    }

    /** Earbuds paired earlier, with the place they were last seen (as the app keeps it). */
    private static void saveDevice(String latitude, String longitude, String place) {
        DeviceInfo info = new DeviceInfo();
        info.setMac(MAC);
        info.setDeviceName("Real 2 Pro");
        info.setProductId(0x0201);
        info.setImageResId(R.drawable.shape_red_dot);
        info.setLatitude(latitude);
        info.setLongitude(longitude);
        info.setLocation(place);
        AppPrefs.instance.addDevice(info);
        // Selecting the MAC makes this device the current one that the screens show.
        AppPrefs.instance.selectDevice(MAC);
    }
}
