/*
 * Turns a digit string into "(AI)value" pairs by looking up the leading identifier in four static
 * tables: two-digit, three-digit, three-digit prefix plus one more digit, and four-digit, tried in
 * that order. Each table maps an identifier to a length code. parseFields finds the identifier and
 * field cuts out its value, then field calls parseFields on the remainder. This recursion ends
 * when the remainder is empty. The tables are filled once in the static initializer and only read
 * afterwards.
 */
package decoder;

import java.util.HashMap;
import java.util.Map;

import scan.NotFoundError;

/**
 * Splits the digits of a GS1 data field into application identifiers and their values, written as
 * "(AI)value(AI)value". Each identifier fixes the length of its value, or its maximum length for the
 * variable ones (a variable value runs to the end of the segment).
 */
public final class AiFieldParser {
    /** Length code: a positive number is a fixed length, a negative number -n a maximum length n. */
    private static final Map<String, Integer> TWO_DIGIT = new HashMap<>();
    /**
     * Keyed by the first three characters, which form the whole identifier.
     */
    private static final Map<String, Integer> THREE_DIGIT = new HashMap<>();
    /**
     * Also keyed by the first three characters, but the identifier written out spans four: the
     * fourth digit is taken as is. For example, "3103" matches key "310".
     */
    private static final Map<String, Integer> THREE_DIGIT_PLUS_DIGIT = new HashMap<>();
    /**
     * Keyed by the first four characters; checked only after the other three tables miss.
     */
    private static final Map<String, Integer> FOUR_DIGIT = new HashMap<>();

    static {
        put(TWO_DIGIT, 18, "00");
        put(TWO_DIGIT, 14, "01", "02");
        put(TWO_DIGIT, -20, "10", "21");
        put(TWO_DIGIT, 6, "11", "12", "13", "15", "17");
        put(TWO_DIGIT, 2, "20");
        put(TWO_DIGIT, -29, "22");
        put(TWO_DIGIT, -8, "30", "37");
        // Identifiers 90 through 99, all variable up to 30.
        for (int ai = 90; ai <= 99; ai++) {
            put(TWO_DIGIT, -30, String.valueOf(ai));
        }
        put(THREE_DIGIT, -30, "240", "241", "250", "251", "400", "401", "403");
        put(THREE_DIGIT, -6, "242");
        put(THREE_DIGIT, -17, "253");
        put(THREE_DIGIT, -20, "254", "420");
        put(THREE_DIGIT, 17, "402");
        put(THREE_DIGIT, 13, "410", "411", "412", "413", "414");
        put(THREE_DIGIT, -15, "421", "423");
        put(THREE_DIGIT, 3, "422", "424", "425", "426");
        // Covers 310–316 and 320–369 but skips 317–319, 338, 339, 358 and 359. Each included key
        // gets a fixed 6-digit value.
        for (int ai = 310; ai <= 369; ai++) {
            if (ai <= 316 || ai >= 320 && ai != 338 && ai != 339 && ai != 358 && ai != 359) {
                put(THREE_DIGIT_PLUS_DIGIT, 6, String.valueOf(ai));
            }
        }
        put(THREE_DIGIT_PLUS_DIGIT, -15, "390", "392");
        put(THREE_DIGIT_PLUS_DIGIT, -18, "391", "393");
        put(THREE_DIGIT_PLUS_DIGIT, -30, "703");
        put(FOUR_DIGIT, 13, "7001");
        put(FOUR_DIGIT, -30, "7002", "8003", "8004", "8007");
        put(FOUR_DIGIT, 10, "7003", "8101");
        put(FOUR_DIGIT, 14, "8001");
        put(FOUR_DIGIT, -20, "8002");
        put(FOUR_DIGIT, 6, "8005", "8100");
        put(FOUR_DIGIT, 18, "8006", "8018");
        put(FOUR_DIGIT, -12, "8008");
        put(FOUR_DIGIT, -25, "8020");
        put(FOUR_DIGIT, 2, "8102");
        put(FOUR_DIGIT, -70, "8110", "8200");
    }

    private AiFieldParser() {
    }

    private static void put(Map<String, Integer> table, int length, String... ais) {
        for (String ai : ais) {
            table.put(ai, length);
        }
    }

    /** The fields of raw as "(AI)value..."; null for an empty segment. */
    public static String parseFields(String raw) throws NotFoundError {
        // An empty segment ends the recursion. field appends nothing when it gets null back.
        if (raw.isEmpty()) {
            return null;
        }
        if (raw.length() < 2) {
            throw NotFoundError.getInstance();
        }
        // The two-digit table wins over the longer tables. So a prefix found here never reaches
        // the three- or four-digit lookups.
        Integer length = TWO_DIGIT.get(raw.substring(0, 2));
        if (length != null) {
            return field(2, length, raw);
        }
        // Each longer lookup first checks there are enough characters. A remainder that is too
        // short and matched by no shorter table throws.
        if (raw.length() < 3) {
            throw NotFoundError.getInstance();
        }
        String three = raw.substring(0, 3);
        length = THREE_DIGIT.get(three);
        if (length != null) {
            return field(3, length, raw);
        }
        if (raw.length() < 4) {
            throw NotFoundError.getInstance();
        }
        length = THREE_DIGIT_PLUS_DIGIT.get(three);
        if (length != null) {
            return field(4, length, raw);
        }
        // Example: "7003" misses "70", "700" and the plus-digit table, then hits the four-digit
        // table with length 10.
        length = FOUR_DIGIT.get(raw.substring(0, 4));
        if (length != null) {
            return field(4, length, raw);
        }
        // No table knows the prefix, so the whole parse fails.
        throw NotFoundError.getInstance();
    }

    private static String field(int aiSize, int length, String raw) throws NotFoundError {
        String ai = raw.substring(0, aiSize);
        int end;
        // Fixed length, e.g. "0112345678901234": code 14, end 2+14=16, giving
        // "(01)12345678901234". If fewer characters remain than end, it throws.
        if (length > 0) {
            end = aiSize + length;
            if (raw.length() < end) {
                throw NotFoundError.getInstance();
            }
        } else {
            // Variable length: with code -n the value takes at most n characters. For example,
            // "10ABC" has code -20, so end = min(5, 22) = 5, giving "(10)ABC". Any text past n
            // characters is parsed as the next identifier.
            end = Math.min(raw.length(), aiSize - length);
        }
        String result = "(" + ai + ')' + raw.substring(aiSize, end);
        // Recursion depth equals the number of fields in raw.
        String rest = parseFields(raw.substring(end));
        return rest == null ? result : result + rest;
    }
}
