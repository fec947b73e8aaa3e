package app.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.ui.RecordActivity;
import com.selviro.ai.ui.RecordListActivity;

import java.util.ArrayList;
import java.util.List;

import ab.RecordListBinding;

/**
 * The record list screen's listener, by kind: 0 takes the audio file picked for import and starts
 * its transcription; 1 shows the records as they change; 2 and 3 take the language chosen in the
 * language dialog, 2 then opens the file picker for an import and 3 starts a live recording.
 */
public final class LanguageSelectListener implements ActivityResultCallback<Uri>, Observer<Object> {

    /** Kind of the ActionCallback that follows an import (loading, naming, failure). */
    public static final int IMPORT_CALLBACK_KIND = 16;

    public final RecordListActivity activity;
    public final int kind;

    public LanguageSelectListener(RecordListActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /** Kind 0: the picked file (null when the picker was closed). */
    @Override
    public final void onActivityResult(Uri uri) {
        if (uri == null) {
            return;
        }
        activity.viewModel.importAudio(uri, activity.language, new ActionCallback(IMPORT_CALLBACK_KIND, activity));
    }

    /** Kind 1: the records, newest list each time it changes; an empty list shows the hint. */
    @Override
    public final void onChanged(Object value) {
        List<?> records = value == null ? new ArrayList<>() : (List<?>) value;
        activity.adapter.submitList(new ArrayList<>(records));
        RecordListBinding binding = (RecordListBinding) activity.binding;
        binding.llNoRecord.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
        binding.rvContent.setVisibility(records.isEmpty() ? View.INVISIBLE : View.VISIBLE);
    }

    /** Kinds 2 and 3: the language chosen in the language dialog. */
    public final void onLanguageSelected(LanguageListItem item) {
        activity.language = item.getLang();
        if (kind == 2) {
            activity.resultLauncher.launch("audio/*");
        } else {
            activity.startActivity(new Intent(activity, RecordActivity.class).putExtra("lang", item.getLang()));
        }
    }
}
