/*
 * Robolectric tests of TaggedHolder roles used for text. A change list merges and prints edits,
 * and a copy survives flush. Spans are wrapped lazily and flagged glyphs are skipped. System
 * managers are cached in extra, and autofill IDs come from the content-capture session. Font
 * results are delivered through the main executor only after the looper runs. Appended values grow
 * their fraction array, and a regex match range is reported inclusively.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.LocusId;
import android.graphics.Typeface;
import android.os.Looper;
import android.provider.FontsContract;
import android.view.View;
import android.view.contentcapture.ContentCaptureContext;
import android.view.contentcapture.ContentCaptureSession;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class TextRolesTest {
    @Test
    public void changeListRecordsMergesPrintsAndCopies() {
        // A null source gives an empty change list. The third argument is the replacement length,
        // so replacing range 0–3 with 5 characters prints (0,3)->(0,5).
        TaggedHolder changes = new TaggedHolder((TaggedHolder) null);
        changes.trackChange(0, 3, 5, false);
        assertEquals("ChangeList(changes=[(0,3)->(0,5)])", changes.toString());
        // Deleting the two extra characters at 3–5 merges into the first change, giving
        // (0,3)->(0,3). An insertion of 2 characters at 10 is kept separate as (10,10)->(10,12).
        changes.trackChange(3, 5, 0, false);
        changes.trackChange(10, 10, 2, false);
        String both = "ChangeList(changes=[(0,3)->(0,3), (10,10)->(10,12)])";
        assertEquals(both, changes.toString());
        // The copy taken before flush keeps both changes, while flush empties the original.
        TaggedHolder copy = new TaggedHolder(changes);
        changes.flush();
        assertEquals(both, copy.toString());
        assertEquals("ChangeList(changes=[])", changes.toString());
    }

    @Test
    public void applySpanWrapsOnceAndSkipsFlagged() {
        TaggedHolder spans = new TaggedHolder(null, new SpanFactory() { }, (byte) 0);
        // A glyph with info 4 is skipped: applySpan returns true and no wrapper is created. With
        // info 0 the wrapper is created on first use and reused afterwards, so it ends up holding
        // two spans.
        assertTrue(spans.applySpan("ab", 0, 1, new GlyphInfo(4)));
        assertNull(spans.getText());
        spans.applySpan("ab", 0, 1, new GlyphInfo(0));
        SpanWrapper text = (SpanWrapper) spans.getText();
        spans.applySpan("ab", 1, 2, new GlyphInfo(0));
        assertSame(text, spans.getText());
        assertEquals(2, text.spannable.getSpans(0, 2, GlyphSpan.class).length);
    }

    @Test
    public void managersAreCachedAndAutofillIdIsVirtual() throws Exception {
        View view = new View(RuntimeEnvironment.getApplication());
        TaggedHolder ime = new TaggedHolder(view, (byte) 0);
        // Each manager is fetched once, stored in extra, and that same instance is returned.
        assertSame(ime.getInputMethodManager(), ime.extra);
        TaggedHolder clip = new TaggedHolder(RuntimeEnvironment.getApplication(), (byte) 0);
        assertSame(clip.getClipboardManager(), clip.extra);

        ContentCaptureSession session = ReflectionHelpers.callConstructor(
                (Class<ContentCaptureSession>) Class.forName("android.view.contentcapture.ChildContentCaptureSession"),
                ClassParameter.from(ContentCaptureSession.class, null),
                ClassParameter.from(ContentCaptureContext.class, new ContentCaptureContext.Builder(new LocusId("x")).build()));
        // The holder's ID must equal what the session builds from the view's autofill ID and
        // virtual child 5.
        assertEquals(session.newAutofillId(view.getAutofillId(), 5L), new TaggedHolder(session, view, (byte) 0).createAutofillId(5L));
    }

    @Test
    public void typefaceOutcomePostedToCallback() {
        List<Object> heard = new ArrayList<>();
        FontsContract.FontRequestCallback callback = new FontsContract.FontRequestCallback() {
            @Override
            public void onTypefaceRetrieved(Typeface typeface) {
                heard.add(typeface);
            }

            @Override
            public void onTypefaceRequestFailed(int reason) {
                heard.add(reason);
            }
        };
        // Results are posted to the main executor, so nothing is heard until the looper idles.
        // Then a success delivers the typeface and a failure its reason -3, in posting order.
        TaggedHolder fonts = new TaggedHolder(callback, new MainExecutor(), (byte) 0);
        fonts.notifyTypefaceRetrieved(new FontResult(Typeface.MONOSPACE, 0));
        fonts.notifyTypefaceRetrieved(new FontResult(null, -3));
        assertTrue(heard.isEmpty());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(Typeface.MONOSPACE, -3), heard);
    }

    @Test
    public void appendValueGrowsAndMatchRange() {
        TaggedHolder values = new TaggedHolder((byte) 15);
        for (int i = 0; i < 6; i++) {
            // Tag 15 stores fraction i / 10 at index i. Six appends leave a fraction array of
            // length 8, with 0.5 at index 5.
            values.appendValue(i / 10.0F, "item" + i);
        }
        float[] fractions = (float[]) values.extra;
        assertEquals(8, fractions.length);
        assertEquals(0.5F, fractions[5], 0.0F);
        Matcher matcher = Pattern.compile("b+").matcher("abbc");
        matcher.find();
        // "bb" in "abbc" starts at 1 and Matcher.end() is 3, but the range is inclusive, so it is
        // 1..2.
        assertEquals(new kotlin.ranges.IntRange(1, 2), new TaggedHolder(matcher, (byte) 0).getMatchRange());
    }
}
