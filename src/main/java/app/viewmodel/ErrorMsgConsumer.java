package app.viewmodel;

import com.selviro.ai.data.ErrorMsg;

import app.ai.ResultCallback2;
import app.ai.StatusCallback;
import app.ai.TranslateCallback;

public final class ErrorMsgConsumer implements ResultCallback2, StatusCallback, TranslateCallback
{
    public final int kind;
    public final androidx.lifecycle.MutableLiveData target;

    public ErrorMsgConsumer(androidx.lifecycle.MutableLiveData target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onTranslated(Object obj)
    {
        // The value is cast to ErrorMsg, so any other type throws ClassCastException. Kind 2
        // posts, as the translation service reports its errors off the main thread.
        int i = this.kind;
        androidx.lifecycle.MutableLiveData liveData = this.target;
        switch (i) {
            case 0:
                liveData.setValue((ErrorMsg) obj);
                break;
            case 1:
                liveData.setValue((ErrorMsg) obj);
                break;
            case 2:
                liveData.postValue((ErrorMsg) obj);
                break;
            default:
                liveData.setValue((ErrorMsg) obj);
        }
    }
}
