package o5;

/** Scores an item; a higher score ranks it first. */
public interface ItemScorer {
    int getScore(Object obj);
}
