package unnamed;

/**
 * A cubic Bezier easing curve from (0, 0) to (1, 1) with control points (a, b) and (c, d).
 * DEFAULT starts fast and ends slowly (0.4, 0, 0.2, 1).
 */
public final class Easings {
    public static final Easings DEFAULT = new Easings(0.4F, 0.0F, 0.2F, 1.0F);

    private final float a;
    private final float b;
    private final float c;
    private final float d;

    public Easings(float a, float b, float c, float d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    private static float bezier(float p1, float p2, float t) {
        float u = 1.0F - t;
        return 3.0F * p1 * u * u * t + 3.0F * p2 * u * t * t + t * t * t;
    }

    /** The eased value of fraction; 0 and 1 stay as they are. */
    public float transform(float fraction) {
        if (fraction <= 0.0F || fraction >= 1.0F) {
            return fraction;
        }
        // Bisect for the curve parameter whose x is the fraction, then give its y.
        float low = 0.0F;
        float high = 1.0F;
        float t = fraction;
        for (int i = 0; i < 32; i++) {
            t = (low + high) / 2.0F;
            float x = bezier(a, c, t);
            if (Math.abs(x - fraction) < 1.0E-6F) {
                break;
            }
            if (x < fraction) {
                low = t;
            } else {
                high = t;
            }
        }
        return bezier(b, d, t);
    }
}
