package app.viewmodel2;

import androidx.lifecycle.v0_2;

/**
 * Holds the banner, video, question and product lists that the request callbacks fill.
 */
public final class ContentViewModel extends v0_2 {

  public final androidx.lifecycle.c0_2 bannerLive = new androidx.lifecycle.c0_2();
  public final androidx.lifecycle.c0_2 videoLive = new androidx.lifecycle.c0_2();
  public final androidx.lifecycle.c0_2 questionLive = new androidx.lifecycle.c0_2();
  public final androidx.lifecycle.c0_2 productLive = new androidx.lifecycle.c0_2();
}
