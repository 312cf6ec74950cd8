/*
 * Robolectric tests for layout and drawing helpers. They cover a measure-policy node that chooses
 * between two scope objects, a density wrapper that answers as its delegate, draw ordering, a
 * progress-based inset provider, eased interpolation of packed float pairs, and field-based
 * equality of value classes. They also cover text spans and an insets listener whose behaviour
 * depends on the SDK level. The static helpers scope, progress, params and group build fixtures
 * with fixed values, so each test varies only the field it checks.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Insets;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextPaint;
import android.view.View;
import android.view.WindowInsets;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LayoutTest {
    private static ScopeState scope(float density, Direction direction) {
        ScopeState scope = new ScopeState(null);
        scope.density = density;
        // The font scale stays fixed at 1.5, and callers vary only density and direction.
        scope.fontScale = 1.5F;
        scope.layoutDirection = direction;
        return scope;
    }

    @Test
    public void measurePicksScopeAndTracksIndex() {
        LayoutState owner = new LayoutState(new LayoutRoot());
        List<Object> scopes = new ArrayList<>();
        // The policy records the scope it was given, checks that the constraints arrive unchanged,
        // and sets both indices so the test can see which one placement restores.
        MeasurePolicyNode node = new MeasurePolicyNode(owner, (s, constraints) -> {
            scopes.add(s);
            assertEquals(42L, ((ConstraintsValue) constraints).value);
            owner.currentIndex = 3;
            owner.lookaheadIndex = 4;
            return ((LayoutScope) s).layout(10, 20, Collections.emptyMap(), null);
        }, "no intrinsics");
        // Without a lookahead root, the owner's main scope is used and takes the density and
        // direction of the passed scope.
        LayoutResult result = node.measure(scope(2.0F, Direction.Rtl), Collections.emptyList(), 42L);
        assertSame(owner.scope, scopes.get(0));
        assertEquals(2.0F, owner.scope.density, 0.0F);
        assertEquals(Direction.Rtl, owner.scope.layoutDirection);
        owner.currentIndex = 0;
        result.placeChildren();
        // placeChildren sets currentIndex back to 3, the value it had when layout was called.
        assertEquals(3, owner.currentIndex);

        // With a lookahead root present, measuring uses lookaheadScope, and placement restores
        // lookaheadIndex to 4.
        owner.root.lookaheadRoot = new LayoutRoot();
        result = node.measure(scope(3.0F, Direction.Ltr), Collections.emptyList(), 42L);
        assertSame(owner.lookaheadScope, scopes.get(1));
        assertEquals(3.0F, owner.lookaheadScope.getDensity(), 0.0F);
        owner.lookaheadIndex = 0;
        result.placeChildren();
        assertEquals(4, owner.lookaheadIndex);

        ScopeState lookingAhead = scope(3.0F, Direction.Ltr);
        // A scope that is already looking ahead sends measurement back to the main scope, even
        // with a lookahead root present.
        lookingAhead.lookingAhead = true;
        node.measure(lookingAhead, Collections.emptyList(), 42L);
        assertSame(owner.scope, scopes.get(2));
    }

    @Test
    public void delegatingDensityAnswersAsDelegate() {
        ScopeState delegate = scope(2.0F, Direction.Rtl);
        delegate.lookingAhead = true;
        LazyItemProvider items = new LazyItemProvider() { };
        DelegatingDensity density = new DelegatingDensity(new ItemContentFactory(() -> items), delegate);
        assertSame(items, density.cache);
        // 3.3 dp at density 2 is 6.6 px, which rounds to 7.
        assertEquals(7, density.roundToPxFromDp(3.3F));
        assertEquals(Direction.Rtl, density.getLayoutDirection());
        assertEquals(true, density.isLookingAhead());
        // 10 px at density 2 is 5 dp.
        assertEquals(5.0F, density.toDpFromPx(10.0F), 0.0F);
        // Each half of the packed pair is scaled by the density, so (1, 2) becomes (2, 4).
        assertEquals(PackedLong.pack(2.0F, 4.0F), density.toPxFromSize(PackedLong.pack(1.0F, 2.0F)));
        // Converting dp to size and back returns 6 within float error.
        assertEquals(6.0F, density.toDpFromSizeValue(density.toSizeFromDp(6.0F)), 1e-6F);
        assertEquals(12, density.roundToPx(density.toSizeFromPx(12.0F)));
    }

    @Test
    public void drawingNodeDrawsBlockThenChildren() {
        List<String> order = new ArrayList<>();
        DrawingNode parent = new DrawingNode();
        parent.drawBlock = context -> order.add("parent");
        DrawingNode child = new DrawingNode();
        child.drawBlock = context -> order.add("child");
        parent.children.add(child);
        Canvas canvas = new Canvas(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        // The parent's block runs before its child's.
        parent.drawContent(new DrawContext(canvas, parent));
        assertEquals(Arrays.asList("parent", "child"), order);
    }

    private static ProgressProvider progress(float value) {
        return new ProgressProvider(new ProgressState(new ProgressTracker(new FloatHolder(value))));
    }

    @Test
    public void progressGivesBottomInsetOnly() {
        ProgressProvider provider = progress(12.9F);
        // 12.9 is truncated to 12, and NaN or negative progress gives 0.
        assertEquals(12, provider.getBottom(null));
        // Top and left are always zero here.
        assertEquals(0, provider.getTop(null) + provider.getLeft(null, Direction.Ltr));
        assertEquals(0, progress(Float.NaN).getBottom(null));
        assertEquals(0, progress(-3.0F).getBottom(null));
        // Equality follows the state object: the same state compares equal, but a fresh provider
        // with the same value does not.
        assertEquals(provider, new ProgressProvider(provider.state));
        assertNotEquals(provider, progress(12.9F));
    }

    @Test
    public void fractionalValueEasesBetweenBounds() {
        long start = PackedLong.pack(0.0F, 10.0F);
        long end = PackedLong.pack(100.0F, 20.0F);
        long value = ((PackedLong) new FractionalLongValue(new LongBounds(start, end), () -> 0.5F).run()).value;
        // The fraction is eased, not linear: 0.5 maps to about 0.7756, giving 77.56 on the first
        // half and 10 + 0.7756 × 10 = 17.756 on the second.
        assertEquals(77.56F, PackedLong.first(value), 0.05F);
        assertEquals(17.756F, PackedLong.second(value), 0.005F);
    }

    private static TextLayoutParams params(int color, float spacing) {
        return new TextLayoutParams("Hi", Arrays.asList("a"), 2, new PaintBrush(color), 12.0F, null, 0.0F, spacing, 1, 0, 0.0F, 0.0F, 0.0F, 1.0F);
    }

    private static VectorGroup group(float rotation, ArrayList children) {
        return new VectorGroup("g", 0.0F, 0.0F, 1.0F, 1.0F, rotation, 0.0F, 0.0F, Collections.emptyList(), children);
    }

    @Test
    public void valueTypesCompareByFields() {
        assertEquals(new ZeroPadding(), new ZeroPadding());
        assertEquals(new ZeroPadding().hashCode(), new ZeroPadding().hashCode());
        // Colour and letter spacing both take part in equality and hashing.
        assertEquals(params(1, 2.0F), params(1, 2.0F));
        assertEquals(params(1, 2.0F).hashCode(), params(1, 2.0F).hashCode());
        assertNotEquals(params(1, 2.0F), params(2, 2.0F));
        assertNotEquals(params(1, 2.0F), params(1, 3.0F));
        ArrayList children = new ArrayList(Arrays.asList("x", "y"));
        // Group equality compares child lists by contents and order, not by list identity.
        assertEquals(group(0.0F, children), group(0.0F, new ArrayList(children)));
        assertNotEquals(group(0.0F, children), group(90.0F, children));
        assertNotEquals(group(0.0F, children), group(0.0F, new ArrayList(Arrays.asList("y", "x"))));
        List<Object> seen = new ArrayList<>();
        // forEach visits the children in list order.
        group(0.0F, children).forEach(seen::add);
        assertEquals(children, seen);
    }

    @Test
    public void fontSpanAndDelegates() {
        TextPaint paint = new TextPaint();
        // A span built from a string sets font feature settings when drawing; one built from a
        // typeface sets the typeface when measuring.
        new FontSpan("smcp", (byte) 0).updateDrawState(paint);
        assertEquals("smcp", paint.getFontFeatureSettings());
        new FontSpan(Typeface.MONOSPACE, (byte) 1).updateMeasureState(paint);
        assertSame(Typeface.MONOSPACE, paint.getTypeface());

        View view = new View(RuntimeEnvironment.getApplication());
        View.AccessibilityDelegate delegate = new View.AccessibilityDelegate();
        view.setAccessibilityDelegate(delegate);
        // The lookup returns the delegate set on the view.
        assertSame(delegate, AccessibilityDelegates.getDelegate(view));
    }

    @Test
    public void insetsReapplyOnlyWhenChangedBeforeApi30() {
        int sdk = Build.VERSION.SDK_INT;
        int[] requests = {0};
        View view = new View(RuntimeEnvironment.getApplication()) {
            @Override
            public void requestApplyInsets() {
                requests[0]++;
            }
        };
        List<InsetsSnapshot> heard = new ArrayList<>();
        WindowInsetsApplier applier = new WindowInsetsApplier(view, (v, insets) -> {
            heard.add(insets);
            return insets;
        });
        WindowInsets top = new WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, 10, 0, 0)).build();
        WindowInsets bottom = new WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, 0, 0, 7)).build();
        // SDK_INT is static state shared across tests, so it is forced to 29 by reflection and
        // restored in finally.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        try {
            // The first insets are returned unchanged and trigger one apply request.
            assertSame(top, applier.onApplyWindowInsets(view, top));
            assertEquals(1, requests[0]);
            // A copy equal to top asks for no new request, while bottom differs and raises the
            // count to 2; the listener hears all three.
            applier.onApplyWindowInsets(view, new WindowInsets(top));
            assertEquals(1, requests[0]);
            applier.onApplyWindowInsets(view, bottom);
            assertEquals(2, requests[0]);
            assertEquals(3, heard.size());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // After the real SDK level is restored, the listener still hears the call, but no further
        // request is made.
        applier.onApplyWindowInsets(view, bottom);
        assertEquals(2, requests[0]);
        assertEquals(4, heard.size());
    }
}
