/*
 * Shows music grouped by category, anchored to the bottom of the screen. A GridLayout holds one
 * tab TextView per entry in cates, above a three-column RecyclerView fed by musicAdapter. At
 * creation the first category's list is shown and its tab is selected. Each tab gets a
 * CategoryClickListener that shares the tab array and swaps the adapter's list on a tap. cates
 * must be set before the dialog is created; when it is null or empty, no tabs are built and the
 * grid stays empty.
 */
package app.dialog;

import android.os.Bundle;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selviro.lib.util.DisplayUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.data.response.MusicListDataAndCate;

import app.adapter.MultiItemAdapter;
import app.device.listener.PlayStateObserver;
import app.ime.CallbackRouter;
import views.ViewFinder;

import java.util.List;

public class WhiteNoiseDialog extends DialogFragment {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Created with the fragment and shared with every CategoryClickListener, which resubmits lists
     * to it.
     */
    public final MultiItemAdapter musicAdapter = new MultiItemAdapter(7);
    /**
     * Raw list whose entries are cast to MusicListDataAndCate; the tab at index i shows entry i.
     */
    public List cates;
    public PlayStateObserver tabAdapter;


    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final FragmentActivity activity = requireActivity();
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_white_noise, null, false);
        // id reported when a required child view is missing
        int missingId = R.id.gl_cate;
        // The missingId chain checks gl_cate, rv_music_list and view_top_line in order. The last
        // one is only tested for presence and not kept.
        final GridLayout categoryLayout = (GridLayout) ViewFinder.findChildViewById(view, R.id.gl_cate);
        if (categoryLayout != null) {
            missingId = R.id.rv_music_list;
            final RecyclerView musicList = (RecyclerView) ViewFinder.findChildViewById(view, R.id.rv_music_list);
            if (musicList != null) {
                missingId = R.id.view_top_line;
                if (ViewFinder.findChildViewById(view, R.id.view_top_line) != null) {
                    final ConstraintLayout root = (ConstraintLayout) view;
                    // A span count of 3 lays the music items out three per row.
                    final GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 3);
                    musicList.setLayoutManager(layoutManager);
                    musicList.setAdapter(musicAdapter);
                    if (cates != null && !cates.isEmpty()) {
                        // The first category's list is submitted before the tabs exist, so the
                        // grid matches the tab selected in the loop below.
                        musicAdapter.submitList(((MusicListDataAndCate) cates.get(0)).getMusicList());
                        // Every listener holds this same array. It is filled in during the loop,
                        // but taps can only come after the dialog is shown, so by then every slot
                        // holds a tab.
                        final TextView[] tabViews = new TextView[cates.size()];
                        for (int index = 0; index < cates.size(); index++) {
                            final TextView tab = new TextView(categoryLayout.getContext());
                            tabViews[index] = tab;
                            // 8dp is converted to pixels and applied on all four sides of each
                            // tab.
                            final int padding = DisplayUtil.dpToPx(requireContext(), 8f);
                            tab.setPadding(padding, padding, padding, padding);
                            // The text color is a ColorStateList, so it follows each tab's
                            // selected state, which is set here and toggled by
                            // CategoryClickListener.
                            tab.setTextColor(requireContext().getColorStateList(R.color.selector_text_color));
                            tab.setBackground(requireContext().getDrawable(R.drawable.bg_wnoise_tab_selected));
                            final MusicListDataAndCate cate = (MusicListDataAndCate) cates.get(index);
                            tabViews[index].setText(cate.getCateName());
                            categoryLayout.addView(tab);
                            // Only the first tab starts selected, matching the list submitted
                            // above.
                            if (index == 0) tab.setSelected(true);
                            tab.setOnClickListener(new CategoryClickListener(this, tabViews, tab, index));
                        }
                        musicAdapter.extra = new CallbackRouter(23, this);
                    }
                    builder.setView(root);
                    final AlertDialog dialog = builder.create();
                    // A tap outside closes the dialog. The window is checked for null before its
                    // transparent background and 0.4 dim are applied.
                    dialog.setCanceledOnTouchOutside(true);
                    final Window window = dialog.getWindow();
                    if (window != null) {
                        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        window.setDimAmount(0.4f);
                    }
                    return dialog;
                }
            }
        }
        // Reached only when one of the three lookups returned null; the message gives the full
        // resource name of that id.
        final String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Returns early when there is no dialog or window yet. Otherwise the window is anchored to
        // the bottom at full width, with its height wrapping the content.
        final Dialog s = getDialog();
        if (s == null) return;

        final Window window = s.getWindow();
        if (window == null) return;

        WindowManager.LayoutParams attrs = window.getAttributes();

        attrs.gravity = Gravity.BOTTOM;
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
        attrs.height = WindowManager.LayoutParams.WRAP_CONTENT;

        View decorView = window.getDecorView();
        // Clearing the decor view's padding lets the full-width window reach the screen edges.
        decorView.setPadding(0, 0, 0, 0);

        window.setAttributes(attrs);
    }
}
