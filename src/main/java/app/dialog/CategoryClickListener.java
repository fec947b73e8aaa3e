/*
 * Switches the white-noise dialog's music grid to one category when its tab is tapped. Every tab
 * in the shared array is deselected and the tapped one is selected, so one highlighted tab
 * remains. The owning dialog's adapter then receives the music list stored at the same index in
 * the dialog's category list.
 */
package app.dialog;

import android.view.View;
import android.widget.TextView;

import com.selviro.yinpage.data.response.MusicData;
import com.selviro.yinpage.data.response.MusicListDataAndCate;

import java.util.List;

public final class CategoryClickListener implements View.OnClickListener {
    public final WhiteNoiseDialog owner;
    public final TextView[] tabs;
    public final TextView selectedTab;
    /**
     * Position of this tab's category in owner.cates; onClick reads the entry at this index, so
     * the two orders must match.
     */
    public final int index;


    public CategoryClickListener(WhiteNoiseDialog whiteNoiseDialog, TextView[] textViewArr, TextView textView, int i) {
        this.owner = whiteNoiseDialog;
        this.tabs = textViewArr;
        this.selectedTab = textView;
        this.index = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int defaultIndex = WhiteNoiseDialog.DEFAULT_INDEX;
        WhiteNoiseDialog whiteNoiseDialog = this.owner;
        whiteNoiseDialog.getClass();
        for (TextView textView : this.tabs) {
            textView.setSelected(false);
        }
        this.selectedTab.setSelected(true);
        List<MusicData> musicList = ((MusicListDataAndCate) whiteNoiseDialog.cates.get(this.index)).getMusicList();
        whiteNoiseDialog.musicAdapter.submitList(musicList);
    }
}
