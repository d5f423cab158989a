/*
 * Checks the small rules the feed and the relation lists depend on: shortening of large counts,
 * folding of long post text in ExpandableTextView, colouring of a search keyword, and the fallback
 * of HowDo lookup. Native graphics mode gives real glyph measurement, so where the text folds
 * follows from the width and line limit each test sets.
 */
package com.ixvirio.app.xlove.dynamic;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

import com.ixvirio.app.xlove.dynamic.utils.RelativeNumberFormatUtils;
import com.ixvirio.app.xlove.dynamic.widget.expandabletext.ExpandableTextView;
import com.ixvirio.app.xlove.utils.KeyWordUtil;
import com.ixvirio.app.xlove.view.model.HowDo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules the feed and the relation lists rest on (lines are measured, so text is laid out natively). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DynamicRulesTest {

    @Test
    public void countsBelowTenThousandStayWholeAndLargerOnesShorten() {
        // Up to 9999 the number stays whole. From 10000 it is divided by ten thousand and cut to
        // one decimal, not rounded: 12999 gives 1.2999, shown as 1.2w. The second argument picks
        // the suffix: PY gives w and HZ gives 万, so 35000 reads 3.5万.
        assertEquals("9999", RelativeNumberFormatUtils.relativeNumberFormat(9999, "PY"));
        assertEquals("1w", RelativeNumberFormatUtils.relativeNumberFormat(10000, "PY"));
        assertEquals("1.2w", RelativeNumberFormatUtils.relativeNumberFormat(12999, "PY"));
        assertEquals("3.5万", RelativeNumberFormatUtils.relativeNumberFormat(35000, "HZ"));
    }

    @Test
    public void longPostIsFoldedUntilItsSuffixIsTapped() {
        ExpandableTextView view = new ExpandableTextView(RuntimeEnvironment.getApplication());
        // The width and line limit are set before the text. Sixty copies of "word " make 300
        // characters, far more than two 200-pixel lines hold, so the text has to fold.
        view.initWidth(200);
        view.setMaxLines(2);
        view.setHasClose(true);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 60; i++) {
            text.append("word ");
        }
        view.setOriginalText(text);

        String folded = view.getText().toString();
        // The folded text ends with the ellipsis and the 全文 suffix and is shorter than the
        // original.
        assertTrue(folded.endsWith("...全文"));
        assertTrue(folded.length() < text.length());

        Spanned spanned = (Spanned) view.getText();
        // The suffix is the only clickable span. Clicking it swaps in the full text.
        ClickableSpan[] open = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        assertEquals(1, open.length);
        open[0].onClick(view);
        String expanded = view.getText().toString();
        // Because setHasClose(true) was called, the expanded text keeps the whole original and
        // ends with the 收起 suffix.
        assertTrue(expanded.startsWith(text.toString()));
        assertTrue(expanded.endsWith("收起"));
    }

    @Test
    public void shortPostIsShownWhole() {
        ExpandableTextView view = new ExpandableTextView(RuntimeEnvironment.getApplication());
        // At 2000 pixels and four lines, "hello" fits, so it comes back unchanged with no suffix.
        view.initWidth(2000);
        view.setMaxLines(4);
        view.setOriginalText("hello");
        assertEquals("hello", view.getText().toString());
    }

    @Test
    public void searchKeywordIsColouredWhereverItStands() {
        // Matching ignores case. In "Hi there, hi", "Hi" at index 0 and "hi" at index 10 each get
        // a span. The "h" in "there" at index 4 is followed by "e", so it is not a match.
        Spanned s = KeyWordUtil.matcherSearchTitle(0xFF007AFF, "Hi there, hi", "hi");
        ForegroundColorSpan[] spans = s.getSpans(0, s.length(), ForegroundColorSpan.class);
        assertEquals(2, spans.length);
        assertEquals(0, s.getSpanStart(spans[0]));
        assertEquals(10, s.getSpanStart(spans[1]));
        // An empty keyword must add no spans at all.
        assertEquals(0, KeyWordUtil.matcherSearchTitle(0, "text", "").getSpans(0, 4, Object.class).length);
    }

    @Test
    public void relationDirectionFallsBackToMeDo() {
        // A constant's own value finds that constant. This test expects 7 to match none and fall
        // back to ME_DO.
        assertEquals(HowDo.DO_ME, HowDo.findBy(HowDo.DO_ME.value));
        assertEquals(HowDo.ME_DO, HowDo.findBy(7));
    }
}
