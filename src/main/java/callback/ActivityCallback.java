package callback;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.selviro.ai.ui.CardRecordActivity;
import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.RegisterActivity;
import com.selviro.yinpage.ui.RetrievePasswordActivity;

import java.util.Locale;

/**
 * Callbacks of single screens, chosen by kind. Card recorder (owner CardRecordActivity): 0 the
 * end animation (Boolean), 1 the progress dialog (Boolean), 2 the recorded time in ms (Long), 3 the
 * save result (Long record id, -1 on failure), 4 the recorder state, 5 the result of a save task
 * (posted to the save result), 6 a record picked in the recent-records dialog (its id; opens its
 * summary). 7 (register) and 8 (retrieve password): the 60-second countdown of the "get code"
 * button, started with start() once a code was sent. The image-understanding screen keeps one
 * under kind 4 with the arguments the other way round.
 */
public class ActivityCallback implements Observer<Object>, Runnable {

    private static final int COUNTDOWN_SECONDS = 60;

    public final Object owner;

    public final int kind;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private int secondsLeft;

    public ActivityCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public ActivityCallback(int kind, Object owner) {
        this(owner, kind);
    }

    @Override
    public void onChanged(Object value) {
        if (!(owner instanceof CardRecordActivity)) {
            return;
        }
        CardRecordActivity activity = (CardRecordActivity) owner;
        switch (kind) {
            case 0:
                if (Boolean.TRUE.equals(value)) {
                    activity.binding.lavRecordEnd.setVisibility(View.VISIBLE);
                    activity.binding.lavRecordEnd.playAnimation();
                } else {
                    activity.binding.lavRecordEnd.cancelAnimation();
                    activity.binding.lavRecordEnd.setVisibility(View.GONE);
                }
                break;
            case 1:
                if (Boolean.TRUE.equals(value)) {
                    if (!activity.progressDialog.isAdded()) {
                        activity.progressDialog.show(activity.getSupportFragmentManager(), "CardRecordActivity");
                    }
                } else if (activity.progressDialog.isAdded()) {
                    activity.progressDialog.dismissAllowingStateLoss();
                }
                break;
            case 2:
                activity.binding.tvTime.setText(formatDuration(value == null ? 0L : ((Number) value).longValue()));
                break;
            case 3: {
                long id = value == null ? -1L : ((Number) value).longValue();
                // the save is over either way: its progress dialog goes
                activity.viewModel.progressVisibleLiveData.setValue(Boolean.FALSE);
                if (id >= 0) {
                    Toast.makeText(activity, R.string.record_saved, Toast.LENGTH_SHORT).show();
                    activity.finish();
                } else {
                    Toast.makeText(activity, R.string.record_save_failed, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 4:
                // The play button shows the pause state while a recording is under way.
                activity.binding.ivPlay.setSelected(value == viewmodel.RecordState.RECORDING);
                break;
            case 6:
                openRecord(activity, value);
                break;
            default:
                break;
        }
    }

    /**
     * The result handed to a save task's listener (kind 5): posted as the save result.
     */
    public void onResult(Object result) {
        CardRecordActivity activity = (CardRecordActivity) owner;
        if (kind == 5) {
            if (activity.viewModel != null && activity.viewModel.saveResultLiveData != null) {
                activity.viewModel.saveResultLiveData.postValue(result);
            }
        } else if (kind == 6) {
            openRecord(activity, result);
        }
    }

    /**
     * Opens the summary of the record with this id (a record picked in the recent-records dialog).
     */
    private static void openRecord(CardRecordActivity activity, Object id) {
        if (id instanceof Number) {
            Intent intent = new Intent(activity, com.selviro.ai.ui.CardRecordSummaryActivity.class);
            intent.putExtra("id", ((Number) id).longValue());
            activity.startActivity(intent);
        }
    }

    /**
     * Starts the countdown of the "get code" button (kinds 7 and 8): the button is disabled and
     * shows the seconds left, and is enabled again with its label after 60 seconds.
     */
    public void start() {
        handler.removeCallbacks(this);
        secondsLeft = COUNTDOWN_SECONDS;
        run();
    }

    /**
     * Stops a running countdown and gives the button back.
     */
    public void cancel() {
        handler.removeCallbacks(this);
        secondsLeft = 0;
        TextView button = codeButton();
        button.setEnabled(true);
        button.setText(R.string.get_vcode);
    }

    @Override
    public void run() {
        TextView button = codeButton();
        if (secondsLeft <= 0) {
            button.setEnabled(true);
            button.setText(R.string.get_vcode);
            return;
        }
        button.setEnabled(false);
        button.setText(button.getContext().getString(R.string.vcode_countdown, secondsLeft));
        secondsLeft--;
        handler.postDelayed(this, 1000L);
    }

    private TextView codeButton() {
        if (kind == 7) {
            return ((RegisterActivity) owner).binding.tvGetVcode;
        }
        return ((RetrievePasswordActivity) owner).binding.tvGetVcode;
    }

    private static String formatDuration(long millis) {
        long seconds = millis / 1000L;
        long hours = seconds / 3600L;
        long minutes = (seconds % 3600L) / 60L;
        long rest = seconds % 60L;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, rest);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, rest);
    }
}
