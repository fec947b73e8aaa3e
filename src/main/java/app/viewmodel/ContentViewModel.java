package app.viewmodel;

import androidx.lifecycle.b0_2;
import androidx.lifecycle.v0_2;

/**
 * Four list values, filled by the content response callbacks.
 */
public final class ContentViewModel extends v0_2 {
    public final b0_2 bannerList = new b0_2();
    public final b0_2 videoList = new b0_2();
    public final b0_2 questionList = new b0_2();
    public final b0_2 productList = new b0_2();
}
