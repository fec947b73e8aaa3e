/*
 * Connects the home screen's back event, bottom navigation and device list to its pages. Back
 * closes the activity. The other two paths pick an index in the activity's pages list and call
 * switchToPage. The device-list observer also stores that index in the view model's status
 * LiveData, and the device tab reads it to reopen the last device page.
 */
package app.ui.listeners;

import androidx.fragment.app.Fragment;
import android.view.MenuItem;

import androidx.lifecycle.Observer;

import com.google.android.material.navigation.NavigationBarView;
import com.selviro.yinpage.R;

import com.selviro.yinpage.ui.HomeActivity;
import com.selviro.yinpage.ui.fragment.DeviceListFragment;
import com.selviro.yinpage.ui.fragment.FirstPairFragment;

import databinding.HomeBinding;
import dialog.BackListener;

import java.util.ArrayList;
import java.util.List;

public final class HomeCallback implements BackListener, NavigationBarView.OnItemSelectedListener, Observer {
    public final HomeActivity activity;

    public HomeCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        HomeActivity activity = this.activity;
        activity.finish();
    }

    @Override
    public void onChanged(Object value) {
        List items = (List) value;
        HomeActivity activity = this.activity;
        ArrayList pages = activity.pages;
        // The current page is looked up by the pager's current item, so the pages list must line
        // up with the pager positions.
        Fragment current = (Fragment) pages.get(((HomeBinding) activity.binding).viewPager.getCurrentItem());
        // Switch pages when the device list becomes empty or gets its first device
        if (!(items != null && !items.isEmpty())) {
            // A switch happens only from a page of the other kind, so repeated updates leave the
            // page alone. For example, an empty list while the tools page is showing changes
            // nothing.
            if (current instanceof DeviceListFragment) {
                // indexOf returns -1 when the fragment is not in pages, and that value is passed
                // on unchanged to both calls.
                int index = pages.indexOf(activity.firstPairFragment);
                activity.switchToPage(index);
                activity.viewModel.getStatusLive().setValue(index);
            }
        } else if (current instanceof FirstPairFragment) {
            int index = pages.indexOf(activity.deviceListFragment);
            activity.switchToPage(index);
            activity.viewModel.getStatusLive().setValue(index);
        }
    }

    /**
     * A bottom tab shows its page: device the device page last shown (the device list when none
     * was), then tools, white noise and mine. The tab is selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        HomeActivity activity = this.activity;
        ArrayList pages = activity.pages;
        int id = item.getItemId();
        int index;
        if (id == R.id.nav_tools) {
            index = pages.indexOf(activity.toolsFragment);
        } else if (id == R.id.nav_white_noise) {
            index = pages.indexOf(activity.settingsFragment);
        } else if (id == R.id.nav_mine) {
            index = pages.indexOf(activity.mineFragment);
        } else {
            Integer last = (Integer) activity.viewModel.getStatusLive().getValue();
            index = last != null ? last : pages.indexOf(activity.deviceListFragment);
        }
        activity.switchToPage(index);
        return true;
    }
}
