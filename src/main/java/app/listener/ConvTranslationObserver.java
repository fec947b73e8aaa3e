/*
 * A lifecycle Observer for the conversation translation screen whose type decides how each value
 * is handled. Type 0 takes a message list, type 1 a Double volume level, and any other type an
 * ErrorMsg. Values are cast without checks, so each instance must observe a source of the matching
 * type or the cast throws ClassCastException.
 */
package app.listener;

import androidx.lifecycle.Observer;

import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.ui.ConvTranslationActivity;
import com.selviro.yinpage.R;

import app.databinding.ConvTranslationBinding;

import java.util.List;

public final class ConvTranslationObserver implements Observer {

    public final int type;
    public final ConvTranslationActivity activity;

    public ConvTranslationObserver(ConvTranslationActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        switch (type) {
            case 0: {
                List array = (List) value;
                // The scroll runnable is posted 100 ms later instead of running in this call, so
                // the scroll to the end comes after the list is submitted.
                activity.adapter.submitList(array);
                activity.handler.postDelayed(activity.scrollRunnable, 100L);
                break;
            }

            case 1: {
                // A null level would throw on unboxing. Each threshold is an exclusive upper
                // bound: 49.9 gives level 0, 50 up to 60 gives level 1, 60 up to 70 gives level 2,
                // and 70 or more gives level 3. For example, 65.0 shows image_voice_level_2.
                Double level = (Double) value;
                // Show the input volume as one of four levels
                if (level < 50.0) {
                    ((ConvTranslationBinding) activity.binding).ivVoiceLevel.setImageResource(R.drawable.image_voice_level_0);
                } else if (level < 60.0) {
                    ((ConvTranslationBinding) activity.binding).ivVoiceLevel.setImageResource(R.drawable.image_voice_level_1);
                } else if (level < 70.0) {
                    ((ConvTranslationBinding) activity.binding).ivVoiceLevel.setImageResource(R.drawable.image_voice_level_2);
                } else {
                    ((ConvTranslationBinding) activity.binding).ivVoiceLevel.setImageResource(R.drawable.image_voice_level_3);
                }
                break;
            }

            default: {
                // The toast text is ErrorMsg's toString.
                ErrorMsg msg = (ErrorMsg) value;
                com.bumptech.glide.c_2.showToast(activity, msg.toString());
                break;
            }
        }
    }
}
