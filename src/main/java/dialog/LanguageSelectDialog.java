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

    /** The shown list: setItems shows a new list (the same items, their selection changed). */
    public final ItemsAdapter adapter = new ItemsAdapter();

    public final class ItemsAdapter {
        public void setItems(List list) {
            languages = list;
            items = list;
            android.app.Dialog dialog = getDialog();
            if (dialog != null) {
                androidx.recyclerview.widget.RecyclerView list0 = dialog.findViewById(com.selviro.ai.R.id.rv_language);
                if (list0 != null && list0.getAdapter() != null) {
                    list0.getAdapter().notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (languages != null) {
            items = languages;
        }
    }
}
