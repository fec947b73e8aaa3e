package androidx.appcompat.widget;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.selviro.yinpage.R;

import app.device.DeviceRegistry;
import app.device.RcspEventCallback;
import app.device.model.DevicePopCallback;
import app.listener.CallbackRouter;

/**
 * Two jobs under one name.
 * <p>
 * The view binding of the chat bubbles and of the licensed-device row: {@link #a()} / {@link #getRoot()} is the
 * row, and the fields hold its views. Chat bubble: b play frame, c text column, d source text, e play
 * icon, f playing animation, g role image, h translated text (only in the layout of {@link #b}).
 * Licensed device: b activation box, c VIP background, d activation status, f MAC, g device name,
 * h validity.
 * <p>
 * The device settings model (no-argument constructor): b the RCSP controller, c the comm manager
 * of the current device, d the firmware version observer, e the callback waiting for the device
 * info answer, f the main-thread handler, g its RCSP event callback, h its device callback.
 */
public final class s3_2 {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
    public Object h;

    /** Chat bubble (item_ai_chat_b). */
    public s3_2(ConstraintLayout root, FrameLayout flPlay, ImageView ivPlay, LottieAnimationView ivPlaying,
                ImageView ivRole, LinearLayout linearLayout, TextView tvSrc) {
        this.a = root;
        this.b = flPlay;
        this.c = linearLayout;
        this.d = tvSrc;
        this.e = ivPlay;
        this.f = ivPlaying;
        this.g = ivRole;
    }

    /** Licensed device row (ai_item_device_auth_info). */
    public s3_2(ConstraintLayout root, ConstraintLayout clDeviceActivation, ImageView ivVipBg,
                TextView tvActivationStatus, TextView tvDeviceMac, TextView tvDeviceName, TextView tvValidity) {
        this.a = root;
        this.b = clDeviceActivation;
        this.c = ivVipBg;
        this.d = tvActivationStatus;
        this.f = tvDeviceMac;
        this.g = tvDeviceName;
        this.h = tvValidity;
    }

    /**
     * Device settings model: listens to the RCSP events and to the device callbacks of the
     * registry; the firmware version arrives through the observer in d.
     */
    public s3_2() {
        RCSPController rcspController = RCSPController.getInstance();
        this.b = rcspController;
        this.d = new CallbackRouter(26, this);
        // Earbuds connected before this model was made: their comm manager, as a later connect sets it.
        DefaultDeviceCommManager commManager = DeviceRegistry.instance.getCurrentCommManager();
        if (commManager != null) {
            this.c = commManager;
            commManager.getDeviceFirmwareVersion().observeForever((androidx.lifecycle.Observer) this.d);
        }
        this.f = new Handler(Looper.getMainLooper());
        this.g = new RcspEventCallback(4, this);
        this.h = new DevicePopCallback(3, this);
        rcspController.addBTRcspEventCallback((RcspEventCallback) this.g);
        DeviceRegistry.register((DevicePopCallback) this.h);
    }

    /** Chat bubble with its translation (ai_item_chat_trans), inflated under parent without attaching. */
    public static s3_2 b(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.ai_item_chat_trans, parent, false);
        s3_2 binding = new s3_2((ConstraintLayout) view, (FrameLayout) view.findViewById(R.id.fl_play),
                (ImageView) view.findViewById(R.id.iv_play), (LottieAnimationView) view.findViewById(R.id.iv_playing),
                (ImageView) view.findViewById(R.id.iv_role), (LinearLayout) view.findViewById(R.id.linearLayout),
                (TextView) view.findViewById(R.id.tv_src));
        binding.h = view.findViewById(R.id.tv_trans);
        return binding;
    }

    public final View a() {
        return (View) this.a;
    }

    public final View getRoot() {
        return (View) this.a;
    }
}
