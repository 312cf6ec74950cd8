package unnamed;

import android.graphics.PathMeasure;

/** Measures paths with the PathMeasure it holds. */
public final class PathMeasurer {
    public final PathMeasure measure;

    public PathMeasurer(PathMeasure measure) {
        this.measure = measure;
    }
}
