package dialog;

import android.os.Bundle;

import app.assistant.dialog.LanguageDialogFragment;

import com.selviro.ai.data.LanguageListItem;

import java.util.List;

/**
 * The language picker under the name the language list code uses: languages is the list shown,
 * selectedItem the language last tapped.
 */
public class LanguageSelectDialog extends LanguageDialogFragment {
    public List languages;

    public LanguageListItem selectedItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (languages != null) {
            items = languages;
        }
    }
}
