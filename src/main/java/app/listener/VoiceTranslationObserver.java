/*
 * Observes three kinds of LiveData for the voice-translation screen, chosen by mode: the message
 * list, the voice level as a Double, and error messages, which are shown as a toast.
 */
package app.listener;

import androidx.lifecycle.Observer;

import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.ui.VoiceTranslationActivity;
import com.selviro.yinpage.R;
import ab.VoiceTranslationBinding;

import java.util.List;

public final class VoiceTranslationObserver implements Observer {
    public final VoiceTranslationActivity activity;
    public final int mode;

    public VoiceTranslationObserver(VoiceTranslationActivity voiceTranslationActivity, int type) {
        this.mode = type;
        this.activity = voiceTranslationActivity;
    }

    @Override
    public void onChanged(Object data) {
		switch (this.mode) {
			case 0:
				List translationMessage = (List) data;
				// An empty list only swaps visibility, so the adapter keeps its previous items,
				// hidden; a non-empty list is submitted to the adapter.
				if (translationMessage.isEmpty()) {
					((VoiceTranslationBinding) this.activity.binding).llNoRecord.setVisibility(0);
					((VoiceTranslationBinding) this.activity.binding).rvConv.setVisibility(4);
				} else {
					((VoiceTranslationBinding) this.activity.binding).llNoRecord.setVisibility(4);
					((VoiceTranslationBinding) this.activity.binding).rvConv.setVisibility(0);
					this.activity.messageAdapter.submitList(translationMessage);
					int size = translationMessage.size();
					// talkState holds the last list size seen here, so the list scrolls only when
					// the size changes; the same list emitted again does not scroll.
					if (this.activity.talkState != size) {
						this.activity.talkState = size;
						((VoiceTranslationBinding) this.activity.binding).rvConv.smoothScrollToPosition(size);
					}
				}
				return;
		
			case 1:
				double dD = ((Double) data).doubleValue();
				// Levels: below 50 gives image 0, 50 to under 60 gives 1, 60 to under 70 gives 2,
				// and 70 or more gives 3; for example, 65.0 shows image 2.
				if (dD < 50.0d) {
					((VoiceTranslationBinding) this.activity.binding).ivVoiceLevel.setImageResource(R.drawable.image_voice_level_0);
				} else if (dD < 60.0d) {
					((VoiceTranslationBinding) this.activity.binding).ivVoiceLevel.setImageResource(R.drawable.image_voice_level_1);
				} else if (dD < 70.0d) {
					((VoiceTranslationBinding) this.activity.binding).ivVoiceLevel.setImageResource(R.drawable.image_voice_level_2);
				} else {
					((VoiceTranslationBinding) this.activity.binding).ivVoiceLevel.setImageResource(R.drawable.image_voice_level_3);
				}
				return;
		
			default:
				// Any other mode expects an ErrorMsg and passes its string form with the activity
				// to showToast.
				ErrorMsg errorMsg = (ErrorMsg) data;
				com.bumptech.glide.c_2.showToast(this.activity, errorMsg.toString());
				return;
	
		}
	}
}
