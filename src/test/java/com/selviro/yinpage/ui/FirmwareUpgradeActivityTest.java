/*
 * Drives the firmware screen for earbuds that connect checks as connected before each test: a
 * fresh BackendServer as the API, Bluetooth on, the Earbuds at MAC set to version 0x010000, and a
 * saved, selected DeviceInfo for that MAC connected over SPP. Each test puts firmware on the
 * server, opens the screen with open(), and waits with await for the check, the download and the
 * over-the-air transfer. open() keeps every ActivityController so disconnect can close the screens
 * before it releases the device, clears DeviceRegistry and unselects, leaving the next test with
 * no device. Version codes match the shown text: 0x010000 shows as "1.0.0" and 0x010005 as
 * "1.0.5".
 */
package com.selviro.yinpage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jieli.standin.Earbuds;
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
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.Collections;

import app.device.AppPrefs;
import app.device.DeviceRegistry;
import server.BackendServer;
import looks.Looks;

/** The firmware screen with connected earbuds (version 1.0.0): it offers the backend's newer firmware and installs it over the air. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class FirmwareUpgradeActivityTest {
    /** The SPP earbuds in range: Real 2 Pro, product 0x0201. */
    private static final String MAC = "C0:DE:00:00:02:01";
    /**
     * The server keys firmware by this product id, so addFirmware must use it for the connected
     * earbuds to be offered an image.
     */
    private static final int PRODUCT = 0x0201;
    private BackendServer server;
    /**
     * Every screen opened in a test, kept so disconnect can destroy each one.
     */
    private final List<ActivityController<FirmwareUpgradeActivity>> screens = new ArrayList<>();
    private Earbuds earbuds;

    @Before
    public void connect() throws Exception {
        ContextUtil.init(RuntimeEnvironment.getApplication());
        server = new BackendServer();
        server.start();
        server.useAsBackend();
        app.api.ServiceLocator.baseUrl = server.getUrl() + "app/";
        // The adapter must be on before the SPP connect below.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        earbuds = Earbuds.find(MAC);
        // 0x010000 is what the screen shows as "1.0.0", the version the tests compare the server's
        // firmware against.
        earbuds.setVersionCode(0x010000);
        DeviceInfo info = new DeviceInfo();
        info.setMac(MAC);
        info.setDeviceName("Real 2 Pro");
        info.setProductId(PRODUCT);
        AppPrefs.instance.addDevice(info);
        // The selected device is the one the screens read.
        AppPrefs.instance.selectDevice(MAC);
        // As a tap on the earbuds in the add-device list does for an SPP model.
        AppPrefs.instance.connectSpp(BluetoothUtil.getBluetoothDevice(MAC));
        // Tests start only once the connection holds, so no screen opens against earbuds that are
        // still connecting.
        await(AppPrefs.instance::isCurrentConnected);
    }

    @After
    public void disconnect() {
        for (ActivityController<FirmwareUpgradeActivity> screen : screens) {
            // Screens are paused, stopped and destroyed before the device is released.
            screen.pause().stop().destroy();
        }
        AppPrefs.instance.releaseDevice(MAC);
        DeviceRegistry.devices.clear();
        AppPrefs.instance.selectDevice(null);
        server.stop();
    }

    @Test
    public void offersTheNewerFirmware() {
        // 4096 zero bytes are enough for the offer; only the version 1.0.5, newer than 1.0.0,
        // matters here.
        server.addFirmware(PRODUCT, "1.0.5", "Steadier connection", "earbuds_1.0.5.ufw", new byte[4096]);
        FirmwareUpgradeActivity activity = open();
        await(() -> activity.binding.tvUpgradeTip.isShown());
        assertEquals(activity.getString(R.string.current_firmware_version, "1.0.0"), text(activity.binding.tvFirmwareVersion));
        assertEquals(activity.getString(R.string.upgrade_available, "1.0.5"), text(activity.binding.tvUpgradeTip));
        assertEquals("Steadier connection", text(activity.binding.tvUpdateContentTip));
        assertEquals(Collections.emptyList(), Looks.faults(activity.getWindow().getDecorView()));
        // tap dispatches real touch events through the window instead of calling performClick on
        // the word, so it checks that the touch reaches the bar.
        tap(activity, activity.binding.tvUpgrade);
        assertTrue("a tap on the word reaches the bar", activity.upgradeDialog.isAdded());
    }

    @Test
    public void upgradesOverTheAirAfterTheConfirm() {
        // The image names its version, which is how the earbuds end up on 1.0.5 after the
        // transfer.
        server.addFirmware(PRODUCT, "1.0.5", "Steadier connection", "earbuds_1.0.5.ufw", image("1.0.5"));
        FirmwareUpgradeActivity activity = open();
        await(() -> activity.binding.tvUpgradeTip.isShown());
        // The progress bar asks for confirmation before anything is sent.
        activity.binding.piUpgrade.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.upgrade_confirm, "1.0.5"),
                text(activity.upgradeDialog.getDialog().findViewById(R.id.tv_msg)));
        activity.upgradeDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        await(() -> text(activity.binding.tvUpgradeTip).equals(activity.getString(R.string.upgrade_success)));
        assertEquals(activity.getString(R.string.current_firmware_version, "1.0.5"), text(activity.binding.tvFirmwareVersion));
        // The earbuds took the whole image, and with it the version it names; the image was kept in the app's folder.
        assertEquals(0x010005, earbuds.getVersionCode());
        // Exactly one file named firmware_upgrade_… is left in the files directory.
        assertEquals(1, activity.getFilesDir().list((dir, name) -> name.startsWith("firmware_upgrade_")).length);
    }

    @Test
    public void rcspEarbudsAreOfferedTheNewerFirmwareAndShowItAfterTheUpgrade() {
        // A second model, 0x0202, set up through EarbudsLink with its own firmware on the server.
        server.addFirmware(0x0202, "1.0.5", "Steadier connection", "earbuds_1.0.5.ufw", image("1.0.5"));
        EarbudsLink.earbuds(0x0202).setVersionCode(0x010000);
        EarbudsLink.connect(0x0202);
        FirmwareUpgradeActivity activity = open();
        await(() -> activity.binding.tvUpgradeTip.isShown());
        assertEquals(activity.getString(R.string.current_firmware_version, "1.0.0"), text(activity.binding.tvFirmwareVersion));
        assertEquals(activity.getString(R.string.upgrade_available, "1.0.5"), text(activity.binding.tvUpgradeTip));

        activity.binding.piUpgrade.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.upgradeDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        await(() -> text(activity.binding.tvUpgradeTip).equals(activity.getString(R.string.upgrade_success)));
        assertEquals(activity.getString(R.string.current_firmware_version, "1.0.5"), text(activity.binding.tvFirmwareVersion));
        // Clears EarbudsLink's state so later tests do not see this connection.
        EarbudsLink.reset();
    }

    /** A firmware image of 4 KiB that names its version. */
    private static byte[] image(String version) {
        // "firmware 1.0.5" is 14 ASCII bytes; copyOf pads them with zeros to 4096 bytes.
        return java.util.Arrays.copyOf(("firmware " + version).getBytes(java.nio.charset.StandardCharsets.US_ASCII), 4096);
    }

    @Test
    public void backDuringTheUpgradeAsksFirst() {
        server.addFirmware(PRODUCT, "1.0.5", "Steadier connection", "earbuds_1.0.5.ufw", new byte[4096]);
        FirmwareUpgradeActivity activity = open();
        await(() -> activity.binding.tvUpgradeTip.isShown());
        activity.binding.piUpgrade.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.upgradeDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        // The upgrade of a small image is over within a few looper turns: step them one by one.
        ShadowPausedLooper main = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        // Runs one task at a time, or waits 1 ms of real time when the looper is idle, so the loop
        // stops as soon as otaRunning turns true and before the transfer ends; 5000 steps bound
        // it.
        for (int i = 0; i < 5000 && !activity.viewModel.otaRunning; i++) {
            if (main.isIdle()) {
                main.poll(1);
            } else {
                main.runOneTask();
            }
        }
        assertTrue(activity.viewModel.otaRunning);

        // While the upgrade runs, back opens the exit confirm instead of finishing.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.upgrade_exit_confirm),
                text(activity.upgradeDialog.getDialog().findViewById(R.id.tv_msg)));
        // Cancelling the exit lets the upgrade go on to success with the screen still open.
        activity.upgradeDialog.getDialog().findViewById(R.id.tv_cancel).performClick();
        await(() -> text(activity.binding.tvUpgradeTip).equals(activity.getString(R.string.upgrade_success)));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withoutNewerFirmwareItSaysItIsTheLatest() {
        // Firmware 1.0.0 equals the earbuds' version, so nothing newer is offered.
        server.addFirmware(PRODUCT, "1.0.0", "First release", "earbuds_1.0.0.ufw", new byte[4096]);
        FirmwareUpgradeActivity activity = open();
        // The tip's text is set to latest_version even though the tip is hidden.
        await(() -> text(activity.binding.tvUpgradeTip).equals(activity.getString(R.string.latest_version)));
        assertFalse("no offer is shown", activity.binding.tvUpgradeTip.isShown());
        activity.binding.piUpgrade.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tap only shows a toast and opens no dialog.
        assertEquals(activity.getString(R.string.latest_version), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.upgradeDialog.isAdded());
    }

    @Test
    public void aCaseWithAScreenOffersTheUpgradeGuide() {
        // The connected 0x0201 earbuds have no upgrade guide.
        FirmwareUpgradeActivity plain = open();
        assertEquals(View.GONE, plain.binding.tvUpgradeDemo.getVisibility());

        // Earbuds whose charging case has a screen (Real 2 Pro AI, 0x0203), saved earlier.
        DeviceInfo info = new DeviceInfo();
        info.setMac("C0:DE:00:00:02:03");
        info.setDeviceName("Real 2 Pro AI");
        info.setProductId(0x0203);
        AppPrefs.instance.addDevice(info);
        AppPrefs.instance.selectDevice(info.getMac());
        FirmwareUpgradeActivity activity = open();
        assertEquals(View.VISIBLE, activity.binding.tvUpgradeDemo.getVisibility());
        activity.binding.tvUpgradeDemo.performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(activity.getString(R.string.upgrade_demo), web.getStringExtra("title"));
        // Concatenating 0x0203 writes it in decimal, so the URL must contain "htmlPage?pid=515".
        assertTrue(web.getStringExtra("url").contains("htmlPage?pid=" + 0x0203));
    }

    /** Opens the screen; it is closed after the test, as leaving it does. */
    private FirmwareUpgradeActivity open() {
        // setup() takes the screen through create, start and resume before it is returned.
        screens.add(Robolectric.buildActivity(FirmwareUpgradeActivity.class).setup());
        return screens.get(screens.size() - 1).get();
    }

    /** A finger's tap at the middle of the view, as the screen hands it on. */
    private static void tap(FirmwareUpgradeActivity activity, View view) {
        int[] at = new int[2];
        // Window coordinates are what the activity's touch dispatch expects, so the centre is
        // found from the view's position in the window plus half its width and height.
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        // DOWN at time 0 and UP at 50 ms at the same point make a short tap, and the idle
        // afterwards runs the click it triggers.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Idles the main looper in 50 ms steps until done holds (at most 10 s). */
    private static void await(BooleanSupplier done) {
        ShadowPausedLooper main = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        // 200 steps of 50 ms give 10 s at most.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            main.idleFor(Duration.ofMillis(50));
            // The firmware download runs on OkHttp's threads: give them real time too.
            main.poll(50);
        }
        assertTrue("waited 10 s", done.getAsBoolean());
    }
}
