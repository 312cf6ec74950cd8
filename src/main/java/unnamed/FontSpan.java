/*
 * Text span that changes either the font feature settings or the typeface of the paint. It applies
 * the same change when text is drawn and when it is measured, so measured widths match the
 * rendered text.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

// method 0 applies font feature settings, any other value applies a typeface
public final class FontSpan extends MetricAffectingSpan {
   public final byte method;
   public final Object value;

   /**
    * Argument order is value, then method; value must be a String for method 0 and a Typeface for
    * any other method.
    */
   public FontSpan(Object value, byte method) {
      this.method = method;
      this.value = value;
   }

   @Override
   public final void updateDrawState(TextPaint tp) {
      switch(this.method) {
         case 0:
            tp.setFontFeatureSettings((String)this.value);
            break;
         default:
            tp.setTypeface((Typeface)this.value);
      }
   }

   @Override
   public final void updateMeasureState(TextPaint tp) {
      switch(this.method) {
         case 0:
            tp.setFontFeatureSettings((String)this.value);
            break;
         default:
            tp.setTypeface((Typeface)this.value);
      }
   }
}
