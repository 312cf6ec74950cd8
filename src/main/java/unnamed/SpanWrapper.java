package unnamed;

import android.text.Spannable;

/**
 * The spannable copy of a text that glyph spans are set on.
 */
public final class SpanWrapper {
    public final Spannable spannable;

    public SpanWrapper(Spannable spannable) {
        this.spannable = spannable;
    }

    public void setSpan(Object span, int start, int end, int flags) {
        spannable.setSpan(span, start, end, flags);
    }

    @Override
    public String toString() {
        return spannable.toString();
    }
}
