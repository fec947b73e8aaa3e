package product;

import com.selviro.yinpage.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import key.UiAction;
import key.UiFunction;
import model.ChargingCaseDevice;
import model.ModeSwitchDevice;
import lb.TwsDevice;

/**
 * The product catalogue: every earbuds model the app knows, with its product id (as advertised
 * and stored in DeviceInfo), its name, pictures, how it connects and what it supports.
 * <p>
 * Connect type 1: RCSP link of the Bluetooth SDK; 2: SPP link driven by the galvozo command
 * layer. Type (getType/getLevel) 1: RCSP earbuds, 2: SPP earbuds, 3: RCSP earbuds whose charging
 * case has its own screen (the case battery comes as the left quantity of its broadcast). Models
 * with a feature screen of their own implement the marker interfaces of this package.
 */
public class DeviceModel {
    public static final int CONNECT_RCSP = 1;
    public static final int CONNECT_SPP = 2;

    /** Battery groups the device screen shows (ordinal used by the screen). */
    public enum BatteryType {
        /** Left, right and case. */
        BUDS_AND_CASE,
        /** Left and right only. */
        BUDS,
        /** Case only. */
        CASE
    }

    /** Noise-control buttons the device screen shows (ordinal used by the screen). */
    public enum AncType {
        /** No noise control. */
        NONE,
        /** Off, noise cancelling and pass-through. */
        ALL,
        /** Off and noise cancelling. */
        NO_PASS,
        /** Noise cancelling and pass-through. */
        NO_OFF
    }

    // Capability bits.
    static final int ANC = 1;
    static final int ANC_LEVEL = 1 << 1;
    static final int EAR_DETECT = 1 << 2;
    static final int EQ = 1 << 3;
    static final int EQ_BASS = 1 << 4;
    static final int EQ_VOCAL = 1 << 5;
    static final int BASS_BOOST = 1 << 6;
    static final int VOCAL_BOOST = 1 << 7;
    static final int LDAC = 1 << 8;
    static final int CINEMA = 1 << 9;
    static final int KEYS = 1 << 10;
    static final int DUAL = 1 << 12;
    static final int KEY_LOCK = 1 << 13;
    static final int VOLUME_GEAR = 1 << 14;
    static final int MUSIC_MODE = 1 << 15;
    static final int AUTO_CONNECT = 1 << 16;
    static final int SCANNABLE = 1 << 17;
    static final int CASE = 1 << 18;
    static final int CALL_KEYS = 1 << 19;
    static final int KEY_RESET = 1 << 20;
    static final int OTA = 1 << 21;

    private static final ArrayList<DeviceModel> VALUES = new ArrayList<>();

    private static final int BASE = EQ | KEYS | SCANNABLE | OTA | CASE | MUSIC_MODE;

    public static final DeviceModel REAL_1_PRO = new Tws("REAL_1_PRO", 0x0101, "Real 1 Pro", CONNECT_SPP, 2,
            BatteryType.BUDS_AND_CASE, AncType.ALL, BASE | ANC | BASS_BOOST | VOLUME_GEAR | KEY_RESET | CALL_KEYS);
    public static final DeviceModel REAL_1_PRO_NEW = new Tws("REAL_1_PRO_NEW", 0x0102, "Real 1 Pro", CONNECT_SPP, 2,
            BatteryType.BUDS_AND_CASE, AncType.ALL, BASE | ANC | BASS_BOOST | VOLUME_GEAR | KEY_RESET | CALL_KEYS);
    public static final DeviceModel REAL_2_PRO = new Spatial("REAL_2_PRO", 0x0201, "Real 2 Pro", CONNECT_SPP, 2,
            BatteryType.BUDS_AND_CASE, AncType.ALL, BASE | ANC | ANC_LEVEL | EQ_BASS | EQ_VOCAL | BASS_BOOST
                    | VOCAL_BOOST | LDAC | CINEMA | DUAL | KEY_LOCK | VOLUME_GEAR | KEY_RESET | CALL_KEYS | AUTO_CONNECT);
    public static final DeviceModel REAL_2_PRO_JL = new Spatial("REAL_2_PRO_JL", 0x0202, "Real 2 Pro", CONNECT_RCSP, 1,
            BatteryType.BUDS_AND_CASE, AncType.ALL, BASE | ANC | ANC_LEVEL | EAR_DETECT | EQ_BASS | EQ_VOCAL | CINEMA
                    | DUAL | AUTO_CONNECT);
    public static final DeviceModel REAL_2_PRO_AI = new CaseScreen("REAL_2_PRO_AI", 0x0203, "Real 2 Pro AI", CONNECT_RCSP, 3,
            BatteryType.BUDS_AND_CASE, AncType.ALL, BASE | ANC | ANC_LEVEL | EAR_DETECT | EQ_BASS | EQ_VOCAL | CINEMA
                    | DUAL | AUTO_CONNECT);
    public static final DeviceModel OPENAIR = new Tws("OPENAIR", 0x0301, "OpenAir", CONNECT_SPP, 2,
            BatteryType.BUDS_AND_CASE, AncType.NONE, BASE | BASS_BOOST | VOCAL_BOOST | VOLUME_GEAR | KEY_RESET | AUTO_CONNECT);
    public static final DeviceModel OPEN_FIT = new DynamicEq("OPEN_FIT", 0x0302, "Open Fit", CONNECT_RCSP, 1,
            BatteryType.BUDS_AND_CASE, AncType.NONE, BASE | EQ_BASS | DUAL | AUTO_CONNECT);
    public static final DeviceModel OPEN_FLOW = new DynamicEq("OPEN_FLOW", 0x0303, "Open Flow", CONNECT_RCSP, 1,
            BatteryType.BUDS, AncType.NONE, (BASE & ~CASE) | EQ_BASS | DUAL | AUTO_CONNECT);
    public static final DeviceModel CLIP_LITE = new Tws("CLIP_LITE", 0x0401, "Clip Lite", CONNECT_RCSP, 1,
            BatteryType.BUDS_AND_CASE, AncType.NONE, BASE | AUTO_CONNECT);
    public static final DeviceModel CLIP_AIR = new Tws("CLIP_AIR", 0x0402, "Clip Air", CONNECT_RCSP, 1,
            BatteryType.BUDS_AND_CASE, AncType.NONE, BASE | EQ_BASS | AUTO_CONNECT);
    public static final DeviceModel H2 = new DeviceModel("H2", 0x0501, "H2", CONNECT_SPP, 2,
            BatteryType.BUDS, AncType.NO_PASS, (BASE & ~CASE) | ANC | BASS_BOOST | VOLUME_GEAR);
    public static final DeviceModel H2_PRO = new Spatial("H2_PRO", 0x0502, "H2 Pro", CONNECT_SPP, 2,
            BatteryType.BUDS, AncType.ALL, (BASE & ~CASE) | ANC | ANC_LEVEL | BASS_BOOST | VOCAL_BOOST | LDAC | DUAL | VOLUME_GEAR);

    /** Models whose earbuds offer 3D sound, spatial audio, dynamic audio and work-mode switching. */
    private static class Spatial extends DeviceModel implements SpatialAudioProduct, SoundEffect3dProduct, DynamicEqProduct, ModeSwitchDevice, TwsDevice {
        Spatial(String name, int productId, String productName, int connectType, int type, BatteryType batteryType,
                AncType ancType, int features) {
            super(name, productId, productName, connectType, type, batteryType, ancType, features);
        }
    }

    /** Models whose earbuds offer dynamic EQ. */
    private static class DynamicEq extends DeviceModel implements DynamicEqProduct, TwsDevice {
        DynamicEq(String name, int productId, String productName, int connectType, int type, BatteryType batteryType,
                  AncType ancType, int features) {
            super(name, productId, productName, connectType, type, batteryType, ancType, features);
        }
    }

    /** Two separate earbuds (no feature screen of their own). */
    private static class Tws extends DeviceModel implements TwsDevice {
        Tws(String name, int productId, String productName, int connectType, int type, BatteryType batteryType,
            AncType ancType, int features) {
            super(name, productId, productName, connectType, type, batteryType, ancType, features);
        }
    }

    /** Models whose charging case has a screen of its own (the firmware screen offers its demo upgrade). */
    private static class CaseScreen extends DeviceModel implements SpatialAudioProduct, SoundEffect3dProduct, ChargingCaseDevice, ModeSwitchDevice, TwsDevice, ChargingState {
        CaseScreen(String name, int productId, String productName, int connectType, int type, BatteryType batteryType,
                   AncType ancType, int features) {
            super(name, productId, productName, connectType, type, batteryType, ancType, features);
        }
    }

    private final String name;
    private final int ordinal;
    private final int productId;
    private final String productName;
    private final int connectType;
    private final int type;
    private final BatteryType batteryType;
    private final AncType ancType;
    private final int features;

    DeviceModel(String name, int productId, String productName, int connectType, int type, BatteryType batteryType,
                AncType ancType, int features) {
        this.name = name;
        this.ordinal = VALUES.size();
        this.productId = productId;
        this.productName = productName;
        this.connectType = connectType;
        this.type = type;
        this.batteryType = batteryType;
        this.ancType = ancType;
        this.features = features;
        VALUES.add(this);
    }

    public static DeviceModel[] values() {
        return VALUES.toArray(new DeviceModel[0]);
    }

    /** The model with this product id, or null for an id the catalogue does not know. */
    public static DeviceModel fromProductId(int productId) {
        for (DeviceModel model : VALUES) {
            if (model.productId == productId) {
                return model;
            }
        }
        return null;
    }

    public static DeviceModel fromPid(int productId) {
        return fromProductId(productId);
    }

    public static DeviceModel fromId(int productId) {
        return fromProductId(productId);
    }

    /** The tap kinds every model lets the user set, in the order of the key setting screen. */
    public static List<UiAction> getUiActionList() {
        return Collections.unmodifiableList(Arrays.asList(UiAction.CLICK, UiAction.DOUBLE_HIT, UiAction.TRIPLE_HIT, UiAction.LONG_PRESS));
    }

    /**
     * The functions a key of this model can run. Answer and hang-up are left out for the models
     * that handle calls with fixed gestures (H2, H2_PRO, REAL_2_PRO(_JL), OPENAIR, OPEN_FIT).
     */
    public final List<UiFunction> getKeyFunctions() {
        return getUiFunctionList();
    }

    public final List<UiFunction> getUiFunctionList() {
        boolean fixedCallKeys = this == H2 || this == H2_PRO || this == REAL_2_PRO || this == REAL_2_PRO_JL
                || this == OPENAIR || this == OPEN_FIT;
        ArrayList<UiFunction> functions = new ArrayList<>();
        for (UiFunction function : UiFunction.values()) {
            if (fixedCallKeys && (function == UiFunction.ANSWER || function == UiFunction.HANG_UP)) continue;
            functions.add(function);
        }
        // A new list each call: the key function screen removes the options its model lacks.
        return functions;
    }

    public final String name() { return name; }

    public final int ordinal() { return ordinal; }

    public final int getProductId() { return productId; }

    public final int getPid() { return productId; }

    public final String getProductName() { return productName; }

    public final String getName() { return productName; }

    public final String getLabel() { return productName; }

    /** 1: RCSP link of the Bluetooth SDK; 2: SPP link with the galvozo command layer. */
    public final int getConnectType() { return connectType; }

    public final int getModelType() { return connectType; }

    public final int getProtocolVersion() { return connectType; }

    public final int getProtocol() { return connectType; }

    public final int getDeviceType() { return connectType; }

    /** Sub type: 0 for every model of the catalogue (the model lists show sub type 0). */
    public final int getSubType() {
        return 0;
    }

    /** Kind of earbuds on the model lists: 2 true wireless, 3 open-ear, 1 headphones. */
    public final int getForm() {
        if (this == H2 || this == H2_PRO) return 1;
        if (this == OPENAIR || this == OPEN_FIT || this == OPEN_FLOW || this == CLIP_LITE || this == CLIP_AIR) return 3;
        return 2;
    }

    /** Number the feedback form sends for the model (its product id). */
    public final int getCode() { return productId; }

    public final String getDisplayName() { return productName; }

    /** 1: RCSP earbuds, 2: SPP earbuds, 3: RCSP earbuds with a screen case. */
    public final int getType() { return type; }

    public final int getLevel() { return type; }

    public final int getProductType() { return type; }

    /** 2 when the firmware version is read with device-info request 2 (SPP models). */
    public final int getInfoVersion() { return connectType == CONNECT_SPP ? 2 : 1; }

    public final BatteryType getBatteryType() { return batteryType; }

    public final BatteryType getPanelMode() { return batteryType; }

    public final AncType getAncType() { return ancType; }

    public final AncType getControlMode() { return ancType; }

    /** Small picture of the model for lists. */
    public final int getIconResId() { return R.drawable.product_icon; }

    /** Picture of the model for the device screen. */
    public final int getImageResId() { return R.drawable.product_image; }

    public final int getImageRes() { return R.drawable.product_image; }

    /** Pictures of the model (earbuds, then the case when it has one). */
    public final int[] getImageResList() {
        return has(CASE) ? new int[]{R.drawable.product_image, R.drawable.product_case_image} : new int[]{R.drawable.product_image};
    }

    public final int[] getImages() { return getImageResList(); }

    /** Picture of the earbuds alone. */
    public final int getContentImageRes() { return R.drawable.product_image; }

    /** Picture of the charging case. */
    public final int getCaseImageRes() { return R.drawable.product_case_image; }

    private boolean has(int feature) { return (features & feature) != 0; }

    public final boolean hasAnc() { return has(ANC); }

    public final boolean supportsAncLevel() { return has(ANC_LEVEL); }

    public final boolean isPro() { return has(ANC_LEVEL); }

    public final boolean hasEarMode() { return has(EAR_DETECT); }

    public final boolean hasEqPreset() { return has(EQ); }

    public final boolean hasSoundEffect() { return has(VOLUME_GEAR); }

    public final boolean supportsEqBass() { return has(EQ_BASS); }

    public final boolean supportsEqVocal() { return has(EQ_VOCAL); }

    public final boolean supportsBassBoost() { return has(BASS_BOOST); }

    public final boolean supportsVocalBoost() { return has(VOCAL_BOOST); }

    public final boolean supportsLdac() { return has(LDAC); }

    public final boolean supportsCinemaMode() { return has(CINEMA); }

    public final boolean hasCinemaMode() { return has(CINEMA); }

    /** Key screen rows beyond the gestures: call keys and key reset. */
    public final boolean hasAdvancedSettings() { return has(CALL_KEYS); }

    public final boolean hasVoiceMode() { return has(ANC); }

    public final boolean hasKeyFunction() { return has(KEYS); }

    public final boolean supportsKeySetting() { return has(KEYS); }

    public final boolean hasTouchAction() { return has(LDAC); }

    /** The device page's dual-device row: it shows by this, and queryGesture asks the earbuds for dual-device. */
    public final boolean hasGesture() { return has(DUAL); }

    public final boolean hasSwitchMode() { return this instanceof SoundEffect3dProduct; }

    public final boolean hasSwitchState() { return has(DUAL); }

    public final boolean hasMusicMode() { return has(MUSIC_MODE); }

    public final boolean hasDeviceCase() { return has(CASE); }

    public final boolean hasCallStatus() { return has(CALL_KEYS); }

    public final boolean hasKeyReset() { return has(KEY_RESET); }

    public final boolean hasKeyLock() { return has(KEY_LOCK); }

    public final boolean supportsDualDevice() { return has(DUAL); }

    public final boolean supportsAutoConnect() { return has(AUTO_CONNECT); }

    public final boolean isScannable() { return has(SCANNABLE); }

    /** The model can be chosen (added, given feedback for). */
    public final boolean isEnabled() { return has(SCANNABLE); }

    public final boolean isSupported() { return has(SCANNABLE); }

    public final boolean supportsOta() { return has(OTA); }

    public final boolean supportsSpatialAudio() { return this instanceof SpatialAudioProduct; }

    public final boolean supportsDynamicAudio() { return this instanceof DynamicEqProduct; }

    @Override
    public String toString() {
        return name;
    }
}
