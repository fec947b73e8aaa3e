package observer;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.ui.CallTranslationActivity;

/** Kind 13: an error of the call translation engine is shown; the screen is back at rest. */
public final class StateObserver implements Observer {
    public final int kind;
    public final CallTranslationActivity activity;

    public StateObserver(int kind, CallTranslationActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        if (value == null) {
            return;
        }
        ErrorMsg error = (ErrorMsg) value;
        Toast.makeText(activity, error.getMsg() + " (" + error.getCode() + ")", Toast.LENGTH_SHORT).show();
        CallTranslationActivity.resetRecordUi(activity);
    }
}
