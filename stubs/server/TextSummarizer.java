/*
 * Part of the stand-in for the app's HTTP backends (see BackendServer): it computes the answers of the
 * summary, chat and image services from the text sent, since no language model stands in. Summaries are
 * extractive (the sentences whose words recur most), chat replies name the question's key terms and
 * its central sentence, and images are drawn from the prompt's digest.
 */
package server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class TextSummarizer {

    private static final Pattern SENTENCE_END = Pattern.compile("(?<=[.!?\u3002\uff01\uff1f\uff1b;])\\s*|\\s*\\n+\\s*");
    private static final Pattern WORD = Pattern.compile("\\p{IsHan}+|[\\p{L}\\p{N}']+");
    private static final Set<String> STOP_WORDS = new HashSet<>(Arrays.asList(
            "the", "a", "an", "and", "or", "but", "of", "to", "in", "on", "at", "for", "with", "by", "from",
            "is", "are", "was", "were", "be", "been", "it", "its", "this", "that", "these", "those", "as",
            "i", "you", "he", "she", "we", "they", "me", "my", "your", "our", "their", "do", "does", "did",
            "what", "which", "who", "how", "why", "when", "where", "can", "could", "will", "would", "should",
            "not", "no", "so", "if", "then", "than", "there", "here", "about", "have", "has", "had", "please"));

    private TextSummarizer() {
    }

    static List<String> sentences(String text) {
        List<String> out = new ArrayList<>();
        for (String s : SENTENCE_END.split(text.trim())) {
            if (!s.trim().isEmpty()) {
                out.add(s.trim());
            }
        }
        return out;
    }

    /** The words of a text: Latin words in lower case, Chinese runs as character pairs. */
    static List<String> words(String text) {
        List<String> out = new ArrayList<>();
        Matcher m = WORD.matcher(text);
        while (m.find()) {
            String w = m.group();
            if (Character.UnicodeScript.of(w.codePointAt(0)) == Character.UnicodeScript.HAN) {
                if (w.length() == 1) {
                    out.add(w);
                }
                for (int i = 0; i + 1 < w.length(); i++) {
                    out.add(w.substring(i, i + 2));
                }
            } else {
                w = w.toLowerCase(Locale.ROOT);
                if (w.length() > 1 && !STOP_WORDS.contains(w)) {
                    out.add(w);
                }
            }
        }
        return out;
    }

    private static Map<String, Integer> frequencies(String text) {
        Map<String, Integer> freq = new LinkedHashMap<>();
        for (String w : words(text)) {
            freq.merge(w, 1, Integer::sum);
        }
        return freq;
    }

    /** The most frequent words, most frequent first (first seen first among equals). */
    static List<String> keyTerms(String text, int max) {
        List<Map.Entry<String, Integer>> entries = new ArrayList<>(frequencies(text).entrySet());
        entries.sort((a, b) -> b.getValue() - a.getValue());
        List<String> out = new ArrayList<>();
        for (int i = 0; i < Math.min(max, entries.size()); i++) {
            out.add(entries.get(i).getKey());
        }
        return out;
    }

    /** The max sentences whose words recur most in the text, in the text's order. */
    static String summarize(String text, int max) {
        List<String> all = sentences(text);
        if (all.size() <= max) {
            return join(all);
        }
        Map<String, Integer> freq = frequencies(text);
        Map<Integer, Double> scores = new HashMap<>();
        for (int i = 0; i < all.size(); i++) {
            List<String> ws = words(all.get(i));
            double sum = 0;
            for (String w : ws) {
                sum += freq.getOrDefault(w, 0);
            }
            scores.put(i, ws.isEmpty() ? 0 : sum / ws.size());
        }
        List<Integer> order = new ArrayList<>(scores.keySet());
        order.sort((a, b) -> Double.compare(scores.get(b), scores.get(a)) != 0
                ? Double.compare(scores.get(b), scores.get(a)) : a - b);
        List<Integer> chosen = new ArrayList<>(order.subList(0, max));
        chosen.sort(null);
        List<String> picked = new ArrayList<>();
        for (int i : chosen) {
            picked.add(all.get(i));
        }
        return join(picked);
    }

    /** Sentences joined by a space, none after Chinese punctuation. */
    private static String join(List<String> sentences) {
        StringBuilder out = new StringBuilder();
        for (String s : sentences) {
            if (out.length() > 0 && out.charAt(out.length() - 1) < 0x3000) {
                out.append(' ');
            }
            out.append(s);
        }
        return out.toString();
    }

    /** A reply to a question: its key terms and its central sentence. */
    static String reply(String question) {
        String q = question == null ? "" : question.trim();
        if (q.isEmpty()) {
            return "";
        }
        List<String> terms = keyTerms(q, 3);
        String central = summarize(q, 1);
        return terms.isEmpty() ? central : "About " + String.join(", ", terms) + ": " + central;
    }

    /** An outline: the main term as the title, the summary's sentences as its branches. */
    static String mindMap(String text) {
        List<String> terms = keyTerms(text, 1);
        StringBuilder out = new StringBuilder("# ").append(terms.isEmpty() ? "" : terms.get(0)).append('\n');
        for (String s : sentences(summarize(text, 5))) {
            out.append("## ").append(s).append('\n');
        }
        return out.toString();
    }

    /** A 64x64 PNG whose colours and bands come from the prompt's digest and words. */
    static byte[] drawPng(String prompt) {
        byte[] d = BackendServer.digest("MD5", prompt.getBytes(StandardCharsets.UTF_8));
        int from = (d[0] & 0xff) << 16 | (d[1] & 0xff) << 8 | (d[2] & 0xff);
        int to = (d[3] & 0xff) << 16 | (d[4] & 0xff) << 8 | (d[5] & 0xff);
        int bands = Math.max(1, Math.min(8, words(prompt).size()));
        int size = 64;
        int[] rgb = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int t = (x + y) * 255 / (2 * size - 2);
                int c = 0;
                for (int shift = 0; shift <= 16; shift += 8) {
                    int a = from >> shift & 0xff;
                    int b = to >> shift & 0xff;
                    c |= (a + (b - a) * t / 255) << shift;
                }
                rgb[y * size + x] = (y * bands / size) % 2 == 0 ? c : c ^ 0x202020;
            }
        }
        return BackendServer.png(size, size, rgb);
    }
}
