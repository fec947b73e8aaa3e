package com.selviro.ai.ui;

import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.assistant.dialog.ConfirmDialogFragment;
import app.assistant.dialog.CountryCodeDialog;

import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.yinpage.R;

import dialog.ConfirmCallback;
import dialog.ConfirmListener;

/**
 * What the AI account screens that send a verification code share: the 60-second wait before
 * another code may be asked for (shown on the send button), the area-code picker and the tip
 * dialog through which every answer is shown.
 */
public abstract class AccountCodeScreen<T extends ViewBinding> extends BaseActivity<T> {
    private static final int CODE_INTERVAL_SECONDS = 60;

    public CountryCodeDialog countryCodeDialog;
    public final ConfirmDialogFragment tipDialog = new ConfirmDialogFragment();
    /** Seconds left before another code may be asked for; 0 when it may. */
    public int secondsLeft;
    public final CountDownTimer countdown = new CountDownTimer(CODE_INTERVAL_SECONDS * 1000L, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {
            secondsLeft = (int) (millisUntilFinished / 1000L);
            refreshCodeButton();
        }

        @Override
        public void onFinish() {
            secondsLeft = 0;
            refreshCodeButton();
        }
    };

    /** The button that asks for a code. */
    public abstract TextView codeButton();

    /** The send button shows the seconds left while the wait runs, else its label. */
    public final void refreshCodeButton() {
        TextView button = codeButton();
        if (secondsLeft > 0) {
            button.setEnabled(false);
            button.setText(getString(R.string.get_code_countdown_g7, secondsLeft));
        } else {
            button.setEnabled(true);
            button.setText(R.string.get_code_g7);
        }
    }

    /** Shows the message; callback (may be null) hears the answer. */
    public final void showMessage(String message, ConfirmCallback callback) {
        if (tipDialog.isAdded() || !resumed) {
            return;
        }
        tipDialog.title = getString(R.string.tip);
        tipDialog.message = message;
        tipDialog.showCancel = false;
        tipDialog.listener = callback == null ? null : new ConfirmListener() {
            @Override
            public void onConfirm() {
                callback.onConfirm();
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        };
        tipDialog.showDialog(getSupportFragmentManager(), tag);
    }

    /** The same tip, under the name the request answers use. */
    public final void showTip(String message, ConfirmCallback callback) {
        showMessage(message, callback);
    }

    /** The same tip, under the name the input checks use. */
    public final void showError(String message, ConfirmCallback callback) {
        showMessage(message, callback);
    }

    /** A code was sent: the send button now counts down. */
    public static void resetCountdown(AccountCodeScreen<?> activity) {
        activity.secondsLeft = CODE_INTERVAL_SECONDS;
        activity.refreshCodeButton();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        countdown.cancel();
    }
}
