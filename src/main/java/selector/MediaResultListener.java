package selector;

import java.util.ArrayList;

/** Receives the picked media once each item has its final path. */
public interface MediaResultListener {
    void onComplete(ArrayList result);
}
