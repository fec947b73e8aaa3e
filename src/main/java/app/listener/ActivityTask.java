package app.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.selviro.yinpage.ui.EditPhoneActivity;

import nb.EditPhoneBinding;

/**
 * Input watcher of the change-phone screen (kind 6): the change button is enabled only while both
 * the phone number and the verification code are filled in.
 */
public final class ActivityTask implements TextWatcher {
    public final EditPhoneActivity activity;
    public final int kind;

    public ActivityTask(EditPhoneActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        EditPhoneBinding binding = (EditPhoneBinding) activity.binding;
        binding.tvChangePhone.setEnabled(binding.tvUserId.getText().length() > 0
                && binding.tvVcode.getText().length() > 0);
    }
}
