/*
 * Checks ViewUtil's word wrapping with a real Paint: every returned line is narrower than the
 * width, no letters are lost, and a word longer than a line is cut across lines.
 */
package sg.cylera.sdkosp.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The line wrapping that the AR boards use for their text. */
@RunWith(RobolectricTestRunner.class)
public class ViewUtilTest {

    @Test
    public void wrapsWordsAndCutsWordsWiderThanALine() {
        Paint paint = new Paint();
        paint.setTextSize(20);
        // The width of eight letters at size 20, so the 17-letter word cannot fit on one line.
        float width = paint.measureText("abcdefgh");
        List<String> lines = ViewUtil.splitWordsIntoStringsThatFit("ab cd ef abcdefghijklmnopq", width, paint);
        for (String line : lines) {
            assertTrue(line, paint.measureText(line) < width);
        }
        // Spaces are removed on both sides because wrapping may drop them at breaks.
        assertEquals("ab cd ef abcdefghijklmnopq".replace(" ", ""), String.join("", lines).replace(" ", ""));
        assertTrue(lines.size() >= 4);
    }
}
