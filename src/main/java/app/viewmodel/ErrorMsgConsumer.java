package app.viewmodel;

import com.selviro.ai.data.ErrorMsg;

import speech.DataListener;
import app.ai.StatusCallback;
import app.ai.TranslateCallback;

public final class ErrorMsgConsumer implements DataListener, StatusCallback, TranslateCallback
{
    public final int kind;
    public final androidx.lifecycle.c0_2 target;

    public ErrorMsgConsumer(androidx.lifecycle.c0_2 target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onTranslated(Object obj)
    {
        // All four branches behave the same: the value is cast to ErrorMsg, so any other type
        // throws ClassCastException before target.i is reached.
        int i = this.kind;
        androidx.lifecycle.c0_2 liveData = this.target;
        switch (i) {
            case 0:
                liveData.i((ErrorMsg) obj);
                break;
            case 1:
                liveData.i((ErrorMsg) obj);
                break;
            case 2:
                liveData.i((ErrorMsg) obj);
                break;
            default:
                liveData.i((ErrorMsg) obj);
        }
    }
}
