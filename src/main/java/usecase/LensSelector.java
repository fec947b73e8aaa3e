package usecase;

import java.util.LinkedHashSet;

/** Selects the camera by lens facing; an empty set accepts any camera. */
public final class LensSelector {

    public final LinkedHashSet<Integer> lensFacings;

    public LensSelector(LinkedHashSet lensFacings) {
        this.lensFacings = lensFacings;
    }

    public boolean accepts(Integer lensFacing) {
        return lensFacings.isEmpty() || lensFacings.contains(lensFacing);
    }
}
