package resolution;

import java.util.ArrayList;

/**
 * Narrows the output sizes a camera offers for a use case (preview or image analysis) to the
 * ones that may be used.
 */
public interface SizeFilter {
    ArrayList filter(ArrayList sizes);
}
