/*
 * Filters candidate camera sizes against limits computed once in a DisplaySizeConfig. The filter
 * builds a new list and does not modify the input.
 */
package app.camera;

import android.util.Size;

import com.king.logx.LogX;

import java.util.ArrayList;

import resolution.SizeFilter;

// Keeps only the sizes whose short side fits the configured limit; kind 0 filters for image analysis, otherwise for preview
public final class CameraSizeFilter implements SizeFilter {

    public final DisplaySizeConfig config;

    public final int kind;

    public CameraSizeFilter(AutoSizeConfig config, int kind) {
        this.kind = kind;
        this.config = config;
    }

    @Override
    public ArrayList filter(ArrayList list) {
        switch (kind) {
            case 0: {
                DisplaySizeConfig config = this.config;
                LogX.d("ImageAnalysis supportedSizes: " + list);
                ArrayList<Size> result = new ArrayList<>();
                // The raw list is cast, so every element must be a Size.
                for (Size size : (ArrayList<Size>) list) {
                    // The short side is compared, so orientation does not matter. With a limit of
                    // 720, both 1280x720 and 720x1280 pass but 1920x1080 does not. An empty input
                    // gives an empty list.
                    if (Math.min(size.getWidth(), size.getHeight()) <= config.analysisLimit) {
                        result.add(size);
                    }
                }
                return result;
            }
            default: {
                DisplaySizeConfig config = this.config;
                LogX.d("Preview supportedSizes: " + list);
                ArrayList<Size> result = new ArrayList<>();
                for (Size size : (ArrayList<Size>) list) {
                    if (Math.min(size.getWidth(), size.getHeight()) <= config.previewLimit) {
                        result.add(size);
                    }
                }
                return result;
            }
        }
    }
}
