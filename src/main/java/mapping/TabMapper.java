package mapping;

/** Tab positions of the card summary: 0 original text, 1 summary, 2 mind map; -1 for anything else. */
public final class TabMapper {
    private TabMapper() {
    }

    public static int ordinal(int position) {
        return common.OrdinalUtils.ordinal(position);
    }
}
