package androidx.fragment.app;

import androidx.activity.OnBackPressedCallback;

import com.selviro.ai.ui.RecordActivity;
import com.selviro.ai.ui.SimulInterpActivity;
import com.selviro.ai.ui.VoiceTranslationActivity;

/**
 * Back-key handlers of the AI screens, chosen by kind (the app's own class; the shrinker placed
 * it in this package). Kinds 4 and 5: the recording screens ask before leaving (the tip dialog);
 * kind 6: the voice translation screen closes, as its back button does.
 */
public final class k0 extends OnBackPressedCallback {
    public final Object target;
    public final int kind;

    public k0(Object target, int kind, boolean enabled) {
        super(enabled);
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        switch (kind) {
            case 4:
                ((RecordActivity) target).showTipDialog();
                break;
            case 5:
                ((SimulInterpActivity) target).showTipDialog();
                break;
            default:
                ((VoiceTranslationActivity) target).finish();
                break;
        }
    }
}
