/*
 * Forwards control status changes of an audio effect to the owning AudioEffects.
 */
package app.audio;

import android.media.audiofx.AudioEffect;

/**
 * 音效控制状态改变监听
 * */
public final class EffectControlListener implements AudioEffect.OnControlStatusChangeListener {
    public final int effectIndex;
    public final AudioEffects owner;

    public EffectControlListener(AudioEffects owner, int effectIndex) {
        this.effectIndex = effectIndex;
        this.owner = owner;
    }

    /**
     * Every index, whether control was granted or lost, leads to the same applySettings call on
     * the owner, which checks control itself.
     */
    public final void onControlStatusChange(AudioEffect effect, boolean controlGranted) {
        int index = this.effectIndex;
        AudioEffects _this = this.owner;
        switch (index) {
            case 0:
                _this.applySettings();
                return;
            case 1:
                _this.applySettings();
                return;
            default:
                _this.applySettings();
        }
    }
}
