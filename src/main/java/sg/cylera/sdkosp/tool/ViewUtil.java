/*
 * Wraps text into lines that each measure narrower than a pixel width with the given Paint. It
 * breaks at whitespace and splits words that are too wide by character.
 */
package sg.cylera.sdkosp.tool;

import android.graphics.Paint;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ViewUtil {

    public static List<String> splitWordsIntoStringsThatFit(String s, float width, Paint cbPaint) {
        List<String> processed = new ArrayList<>();
        List<String> fittable = new ArrayList<>();
        // Splits on single whitespace characters, so runs of spaces produce empty words. Words too
        // wide on their own are first cut into pieces.
        for (String str : s.split("\\s")) {
            if (cbPaint.measureText(str) < width) {
                processFitChunk(width, cbPaint, processed, fittable, str);
            } else {
                List<String> strings = splitIntoStringsThatFit(str, width, cbPaint);
                for (String s1 : strings) {
                    processFitChunk(width, cbPaint, processed, fittable, s1);
                }
            }
        }
        // Flushes the last, partly filled line.
        if (!fittable.isEmpty()) {
            String joined = TextUtils.join(" ", fittable);
            processed.add(joined);
        }
        return processed;
    }

    private static List<String> splitIntoStringsThatFit(String s, float width, Paint cbPaint) {
        if (TextUtils.isEmpty(s) || cbPaint.measureText(s) <= width) {
            return Arrays.asList(s);
        }
        List<String> processed = new ArrayList<>();
        int b = 0;

        // Grows the substring one character at a time, and when it reaches the width the piece is
        // cut one character earlier. For example, if three characters fit, "abcdefg" gives "abc",
        // "def" and "g".
        for (int i = 1; i <= s.length(); i++) {
            if (cbPaint.measureText(s.substring(b, i)) >= width) {
                processed.add(s.substring(b, i - 1));
                b = i - 1;
            }
            if (i == s.length()) {
                processed.add(s.substring(b, i));
            }
        }
        return processed;
    }

    private static void processFitChunk(float width, Paint cbPaint, List<String> processed, List<String> fittable, String s) {
        fittable.add(s);

        // If adding s makes the line reach the width, the line without s is emitted and s starts
        // the next one.
        if (cbPaint.measureText(TextUtils.join(" ", fittable)) >= width) {
            fittable.remove(fittable.size() - 1);
            String joined = TextUtils.join(" ", fittable);
            processed.add(joined);
            fittable.clear();
            fittable.add(s);
        }
    }
}
