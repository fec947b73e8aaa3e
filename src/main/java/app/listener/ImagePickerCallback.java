/*
 * Compression engine given to the picture picker on the user-info screen. It runs ImageCompressor
 * over the picked URIs and reports results back through the picker's key-value callback. That
 * callback is wrapped in a MultiCallbackHandler together with the activity.
 */
package app.listener;

import android.content.Context;

import app.compress.ImageCompressor;
import android.net.Uri;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.selviro.ai.ui.UserInfoActivity;

import java.util.ArrayList;

public final class ImagePickerCallback implements CompressFileEngine {

    /**
     * Selects the switch branch in onStartCompress. Both branches build the same compressor with
     * the same settings.
     */
    public final int kind;

    public final UserInfoActivity activity;

    public ImagePickerCallback(UserInfoActivity userInfoActivity, int i) {
        this.kind = i;
        this.activity = userInfoActivity;
    }

    @Override
    public final void onStartCompress(Context context, ArrayList<Uri> arrayList, OnKeyValueResultCallbackListener callback) {
        int i = kind;
        UserInfoActivity userInfoActivity = this.activity;
        switch (i) {
            case 0:
                int i3 = UserInfoActivity.DEFAULT_CODE;
                userInfoActivity.getClass();
                // Each call creates a new compressor. The URIs are loaded, ignoreSize is set to
                // 100 and the listener is attached before launch, so launch runs with all three in
                // place.
                ImageCompressor compressor = new ImageCompressor(context);
                compressor.load(arrayList);
                compressor.ignoreSize = 100;
                // The picker's callback travels inside the handler, so results reach the picker
                // only through MultiCallbackHandler.
                compressor.listener = new MultiCallbackHandler(userInfoActivity, 0, callback);
                compressor.launch();
                break;
            default:
                int i4 = UserInfoActivity.DEFAULT_CODE;
                userInfoActivity.getClass();
                ImageCompressor compressor2 = new ImageCompressor(context);
                compressor2.load(arrayList);
                compressor2.ignoreSize = 100;
                compressor2.listener = new MultiCallbackHandler(userInfoActivity, 0, callback);
                compressor2.launch();
                break;
        }
    }
}
