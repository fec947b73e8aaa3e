/*
 * Handles taps on the home screen's video image and "see more" rows, with the type fixed at
 * construction choosing the action. Type 0 plays the first video in the shared view model. Types 1
 * and 2 open the video list and product info list screens, and any other value opens the FAQ list.
 */
package app.device.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.selviro.lib.util.ActivityUtil;
import com.selviro.yinpage.data.response.VideoData;
import com.selviro.yinpage.ui.FaqListActivity;
import com.selviro.yinpage.ui.ProductInfoListActivity;
import com.selviro.yinpage.ui.VideoListActivity;

import java.util.List;

public final class HomeClickListener implements View.OnClickListener {
    public final int type;
    public final HomeFragment fragment;

    public HomeClickListener(HomeFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // HomeFragment.initListener creates types 0 to 3, one per clickable view.
        int checkedType = type;
        HomeFragment homeFragment = fragment;
        switch (checkedType) {
            case 0:
                // Reads the view model's current value at click time, so a tap before the first
                // video list arrives, or on an empty list, does nothing.
                List<VideoData> videosInfo = (List) homeFragment.viewModel.videoList.getValue();
                if (videosInfo != null && !videosInfo.isEmpty()) {
                    VideoData info = videosInfo.get(0);
                    Intent intent = new Intent("android.intent.action.VIEW");
                    // Hands the first video's file path, declared as video/mp4, to whatever app
                    // can view it.
                    intent.setDataAndType(Uri.parse(info.getFilePath()), "video/mp4");
                    homeFragment.startActivity(intent);
                    return;
                }
                return;
            case 1:
                int i = HomeFragment.DEFAULT_MODE;
                ActivityUtil.jump(homeFragment.requireContext(), VideoListActivity.class);
                return;
            case 2:
                int i2 = HomeFragment.DEFAULT_MODE;
                ActivityUtil.jump(homeFragment.requireContext(), ProductInfoListActivity.class);
                return;
            default:
                int i3 = HomeFragment.DEFAULT_MODE;
                ActivityUtil.jump(homeFragment.requireContext(), FaqListActivity.class);
                return;
        }
    }
}
