/*
 * Connects the AI home screen to the login dialog, page navigation and the speech engine, with one
 * instance for each type given to the constructor. onAction turns the type into a router id.
 * Unless the activity reports a fast click, it opens the login dialog with a CallbackRouter that
 * carries that id and this instance. openPage starts one of three translation screens by index.
 * writeAudio cuts a recorded buffer into 320-byte frames, writes each to the engine through the
 * activity's handle, and reads after every write.
 */
package app.listener;

import com.iflytek.aikit.core.AiAudio;
import com.iflytek.aikit.core.AiHandle;
import com.iflytek.aikit.core.AiHelper;
import com.iflytek.aikit.core.AiRequest;
import com.iflytek.aikit.core.AiStatus;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.ConvTranslationActivity;
import com.selviro.ai.ui.MachineTranslationActivity;
import com.selviro.ai.ui.SimulInterpActivity;

import app.ai.ui.CallbackRouter;
import app.assistant.dialog.ActionCallback;
import app.common.AudioDataListener;
import app.common.Logger;
import app.navigation.ActivityNavigator;

import java.util.Arrays;

public final class AiHomeCallback implements DialogCallback, AudioDataListener, ActionCallback, PageActionCallback {
    public final AIHomeActivity activity;
    /**
     * Fixed at construction, type only decides which router id onAction hands to the login dialog.
     */
    public final int type;

    public AiHomeCallback(AIHomeActivity aIHomeActivity, int i) {
        this.type = i;
        this.activity = aIHomeActivity;
    }

    /**
     * 0 starts ConvTranslationActivity, 1 starts SimulInterpActivity and 2 starts
     * MachineTranslationActivity; any other value starts nothing.
     */
    public void openPage(int i) {
        AIHomeActivity aIHomeActivity = this.activity;
        if (i == 0) {
            ActivityNavigator.start(aIHomeActivity, ConvTranslationActivity.class);
        } else if (i == 1) {
            ActivityNavigator.start(aIHomeActivity, SimulInterpActivity.class);
        } else if (i == 2) {
            ActivityNavigator.start(aIHomeActivity, MachineTranslationActivity.class);
        }
    }

    @Override
    public void onRecordStart() {
    }

    @Override
    public void onRecordStop() {
    }

    @Override
    public void onAction() {
        // Types 0 to 3 map to ids 16 to 19, 4 to 21 and 5 to 22, so 20 is skipped. Types 10 to 12
        // map to 24 to 26, and every other type, including 6 to 9, falls through to 27.
        switch (this.type){
            case 0 :
                // When isFastClick returns true the tap is dropped and no dialog opens; every case
                // below repeats this check.
                if (!activity.isFastClick()) {
                    AIHomeActivity.showLoginDialog(activity, new CallbackRouter(16, this));
                }
                return;
            case 1 :
                if (!activity.isFastClick()) {
                    AIHomeActivity.showLoginDialog(activity, new CallbackRouter(17, this));
                }
                return;
            case 2 :
                if (!activity.isFastClick()) {
                    AIHomeActivity.showLoginDialog(activity, new CallbackRouter(18, this));
                }
                return;
            case 3 :
                if (!activity.isFastClick()) {
                    AIHomeActivity.showLoginDialog(activity, new CallbackRouter(19, this));
                }
                return;
            case 4 :
                if (!activity.isFastClick()) {
                    AIHomeActivity.showLoginDialog(activity, new CallbackRouter(21, this));
                }
                return;
            case 5 :
                if (!activity.isFastClick()) {
                    AIHomeActivity.showLoginDialog(activity, new CallbackRouter(22, this));
                }
                return;
            case 10 :
                if (!activity.isFastClick()) {
                    AIHomeActivity.showLoginDialog(activity, new CallbackRouter(24, this));
                }
                return;
            case 11 :
                if (!activity.isFastClick()) {
                    AIHomeActivity.showLoginDialog(activity, new CallbackRouter(25, this));
                }
                return;
            case 12 :
                if (!activity.isFastClick()) {
                    AIHomeActivity.showLoginDialog(activity, new CallbackRouter(26, this));
                }
                return;
            default:
                if (!activity.isFastClick()) {
                    AIHomeActivity.showLoginDialog(activity, new CallbackRouter(27, this));
                }
        }
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void writeAudio(int data, byte[] bytes) {
        // An empty buffer returns before the handle is read; a null handle also means nothing is
        // written.
        if (bytes.length == 0) {
            return;
        }
        AiHandle aiHandle = this.activity.aiHandle;
        if (bytes.length == 0 || aiHandle == null) {
            return;
        }
        byte[] buffer = bytes;
        int length = buffer.length;
        // feed the audio to the engine in frames of 320 bytes
        for (int i = 0; length > 0; i++) {
            int min = Math.min(length, 320);
            length -= min;
            byte[] copyOfRange = Arrays.copyOfRange(buffer, i * 320, min + (i * 320));
            // The status is picked after length is reduced, and the i == 0 test comes first. So a
            // buffer of 320 bytes or fewer goes out as one frame marked BEGIN.
            int write = AiHelper.getInst().write(AiRequest.builder().payload(((AiAudio.Holder) AiAudio.get("wav").data(copyOfRange).status(i == 0 ? AiStatus.BEGIN : length == 0 ? AiStatus.END : AiStatus.CONTINUE)).valid()).build(), aiHandle);
            // A nonzero write result is logged and returns at once, so the remaining frames are
            // not sent.
            if (write != 0) {
                Logger.error(this.activity.tag, "write失败：" + write);
                return;
            }
            // Each frame's write is followed by a read on the same handle; a nonzero read result
            // also stops the remaining frames.
            int read = AiHelper.getInst().read("e867a88f2", aiHandle);
            if (read != 0) {
                Logger.error(this.activity.tag, "read失败：" + read);
                return;
            }
        }
    }

    @Override
    public void onVolumeChanged(double db) {
    }

    @Override
    public void onRecordEnd() {
    }

}
