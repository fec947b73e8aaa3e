/*
 * Does all its work in the constructor, reading the display metrics once. Subclasses such as
 * AutoSizeConfig inherit the results as plain fields, which CameraSizeFilter reads.
 */
package app.camera;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Size;

import com.king.logx.LogX;

import app.support.ActionHandler;

/**
 * Derives the preview and analysis size limits and the closest aspect ratio (4:3 or 16:9)
 * from the display metrics.
 */
public abstract class DisplaySizeConfig {

    public int previewLimit;

    public int analysisLimit;

    public Size previewSize;

    public Size analysisSize;

    public ActionHandler aspectRatio;

    public DisplaySizeConfig(Context context){
        // Resolution Approximation
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        LogX.d("displayMetrics: %dx%d", widthPixels, heightPixels);
        ActionHandler type0 = ActionHandler.typeZero;
        ActionHandler type1 = ActionHandler.typeOne;
        // A square display takes the landscape branch because the test is strict. The ratio is
        // always long side over short, so it is at least 1.
        if (widthPixels < heightPixels) {
            // Portrait mode, width is shorter than height
            float aspectRatio = (float) heightPixels / widthPixels;
            previewLimit = Math.min(widthPixels, 1080);
            float aspectRatio4_3Error = Math.abs(aspectRatio - (4.0f / 3.0f));
            float aspectRatio16_9Error = Math.abs(aspectRatio - (16.0f / 9.0f));
            // A tie goes to 16:9 because the comparison is strict.
            if (aspectRatio4_3Error < aspectRatio16_9Error) {
                this.aspectRatio = type0;
            } else {
                this.aspectRatio = type1;
            }

            // Example, a 1080x2400 portrait screen. The ratio 2.222 is nearer 16:9 (error 0.444)
            // than 4:3 (error 0.889), so the handler is typeOne. A previewLimit of 1080 gives a
            // 1080x2400 preview, and an analysisLimit of 720 gives 720x1600.
            previewSize = new Size(previewLimit, Math.round(previewLimit * aspectRatio));

            // Only a short side above 1080 raises the analysis limit to 1080: a 1080-wide screen
            // gets 720, a 1440-wide one gets 1080.
            if (widthPixels > 1080) {
                analysisLimit = 1080;
            } else {
                analysisLimit = Math.min(widthPixels, 720);
            }
            analysisSize = new Size(analysisLimit, Math.round(analysisLimit * aspectRatio));
        } else {
            // Landscape mode
            previewLimit = Math.min(heightPixels, 1080);
            float aspectRatio = (float) widthPixels / heightPixels;
            float aspectRatio4_3Error = Math.abs(aspectRatio - (4.0f / 3.0f));
            float aspectRatio16_9Error = Math.abs(aspectRatio - (16.0f / 9.0f));
            if (aspectRatio4_3Error < aspectRatio16_9Error) {
                this.aspectRatio = type0;
            } else {
                this.aspectRatio = type1;
            }

            // Landscape sizes put the long side first, with the limit as the height: 1920x1080
            // gives a ratio of 1.778, a 1920x1080 preview and a 1280x720 analysis size.
            previewSize = new Size(Math.round(previewLimit * aspectRatio), previewLimit);

            if (heightPixels > 1080) {
                analysisLimit = 1080;
            } else {
                analysisLimit = Math.min(heightPixels, 720);
            }
            analysisSize = new Size(Math.round(analysisLimit * aspectRatio), analysisLimit);
        }
    }
}
