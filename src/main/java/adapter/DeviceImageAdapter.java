package adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.device.listener.DeviceImageFragment;

/**
 * Pages of the device pictures on the device page: one DeviceImageFragment per picture resource
 * (passed as "imageResourceId"), kept in the page's own fragment manager. A null picture list gives
 * no pages.
 */
public class DeviceImageAdapter extends FragmentStateAdapter {
    private final int[] images;

    public DeviceImageAdapter(Fragment page, int[] images) {
        super(page);
        this.images = images;
    }

    @Override
    public Fragment createFragment(int position) {
        DeviceImageFragment fragment = new DeviceImageFragment();
        Bundle args = new Bundle();
        args.putInt("imageResourceId", images[position]);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return images == null ? 0 : images.length;
    }
}
