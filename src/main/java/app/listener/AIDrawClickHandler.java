/*
 * Handles the AI drawing screen's clicks, and kind picks the action: 0 submits the typed prompt, 1
 * turns voice input on or off, and any other kind stops voice input. Submitting checks storage
 * write permission first, then checks the prompt, then stops speech recognition before drawing
 * starts and an analytics event is logged. The voice branches share the activity's handler, timer
 * runnable and record start time, and the view model's AsrModel.
 */
package app.listener;

import android.content.Context;
import android.os.Build;
import android.text.Editable;

import com.umeng.analytics.MobclickAgent;
import com.selviro.ai.ui.AIDrawActivity;
import com.selviro.yinpage.R;

import app.ai.AsrModel;
import app.ai.databinding.AIDrawBinding;
import app.ai.ui.CallbackRouter;
import app.common.ActionTask;
import app.analytics.AnalyticsConfig;
import app.kit.DeviceUtil;
import app.session.AppSession;
import views.ViewFinder;
import app.viewmodel.AsrViewModel;

import java.util.HashMap;

public final class AIDrawClickHandler extends ActionTask {

    /**
     * Selects the branch of perform: 0 draws, 1 toggles voice input, any other value stops voice
     * input.
     */
    public final int kind;

    public final AIDrawActivity activity;

    public AIDrawClickHandler(AIDrawActivity aIDrawActivity, int i) {
        super();
        this.kind = i;
        this.activity = aIDrawActivity;
    }

    @Override
    public final void perform() {
        int i = kind;
        AIDrawActivity aIDrawActivity = this.activity;
        int i2 = 0;
        switch (i) {
            case 0:
                boolean hasPermission;
                // A checkPermission result equal to 0 counts as granted.
                hasPermission = ViewFinder.checkPermission(aIDrawActivity, "android.permission.WRITE_EXTERNAL_STORAGE") == i2;
                // The permission dialog only appears on SDK 30 and below, and from SDK 31 on a
                // missing write permission does not block drawing. The dialog's CallbackRouter
                // carries id 14 and this handler.
                if (!hasPermission && Build.VERSION.SDK_INT <= 30) {
                    AIDrawActivity.showPermissionDialog(aIDrawActivity, aIDrawActivity.getString(R.string.storage_permission_write_prompt), new CallbackRouter(14, this));
                    return;
                }
                int i3 = AIDrawActivity.DEFAULT_CODE;
                Editable text = ((AIDrawBinding) aIDrawActivity.binding).input.getText();
                // hasPermission is reused here to mean "prompt is empty". A null Editable, or a
                // string that AppSession.isEmpty accepts, ends the click with the
                // please_input_draw toast.
                if (text == null) {
                    hasPermission = true;
                } else {
                    hasPermission = AppSession.isEmpty(text.toString());
                }
                if (hasPermission) {
                    com.bumptech.glide.c_2.showToast(aIDrawActivity, aIDrawActivity.getString(R.string.please_input_draw));
                    return;
                }
                // Listening is ended on both the AsrModel and the activity's voice UI before
                // startDraw receives the prompt text.
                aIDrawActivity.viewModel.asrHelper.stop();
                aIDrawActivity.stopVoiceInput();
                aIDrawActivity.startDraw(text.toString());
                com.bumptech.glide.manager.s_2 tracker = AnalyticsConfig.tracker;
                // The ai_painting_use event, with count 1, is only sent when tracker.b is true.
                // Either way the method returns after startDraw.
                if (tracker.b) {
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("count", 1);
                    MobclickAgent.onEventObject((Context) tracker.d, "ai_painting_use", hashMap);
                    return;
                }
                return;
            case 1:
                int i4 = AIDrawActivity.DEFAULT_CODE;
                boolean selected = ((AIDrawBinding) aIDrawActivity.binding).voiceButton.isSelected();
                AsrViewModel viewModel = aIDrawActivity.viewModel;
                // An unselected button means idle, so the click selects it, makes recordingView
                // visible (0 is View.VISIBLE) and restarts recognition. A selected button means
                // listening, so the click stops it.
                if (!selected) {
                    ((AIDrawBinding) aIDrawActivity.binding).voiceButton.setSelected(true);
                    ((AIDrawBinding) aIDrawActivity.binding).recordingView.setVisibility(0);
                    aIDrawActivity.recordStartTime = System.currentTimeMillis();
                    // Removing the callback before posting leaves only one pending timerRunnable,
                    // even if an earlier one is still queued.
                    aIDrawActivity.handler.removeCallbacks(aIDrawActivity.timerRunnable);
                    aIDrawActivity.handler.post(aIDrawActivity.timerRunnable);
                    viewModel.getClass();
                    // The recognizer language follows AppSession.language: zh_cn when
                    // DeviceUtil.isChinese accepts it, and en_us for every other language.
                    boolean isChinese = DeviceUtil.isChinese(AppSession.language);
                    AsrModel asrModel = viewModel.asrHelper;
                    if (isChinese) {
                        asrModel.restart("zh_cn");
                        return;
                    } else {
                        asrModel.restart("en_us");
                        return;
                    }
                }
                aIDrawActivity.stopVoiceInput();
                viewModel.asrHelper.stop();
                return;
            default:
                // Same stop as the submit path, but in the reverse order: the AsrModel first, then
                // the activity's voice input UI.
                AsrViewModel viewModel2 = aIDrawActivity.viewModel;
                viewModel2.asrHelper.stop();
                aIDrawActivity.stopVoiceInput();
                return;
        }
    }
}
