/*
 * Observes the translation LiveData for the text-translation screen. Mode 0 writes each
 * TranslateData's output text into tvOutput; any other mode shows each ErrorMsg's toString as a
 * toast. Each instance must observe the LiveData whose value type matches its mode, because
 * onChanged casts without checking.
 */
package app.listener;

import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.TranslateData;
import com.selviro.ai.ui.MachineTranslationActivity;
import bindings.MachineTranslationBinding;

public final class MachineTranslationObserver implements androidx.lifecycle.Observer {
    public final int mode;
    public final MachineTranslationActivity activity;

    public MachineTranslationObserver(MachineTranslationActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object t) {
        switch (mode) {
            case 0:
                TranslateData mData = ((TranslateData) t);
                ((MachineTranslationBinding) activity.binding).tvOutput.setText(mData.getOutText());
                break;
            default:
                ErrorMsg mErrorMsg = ((ErrorMsg) t);
                com.bumptech.glide.c_2.showToast(activity, mErrorMsg.toString());
                break;
        }
    }
}
