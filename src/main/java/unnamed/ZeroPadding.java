/*
 * Equality depends only on the other object being a ZeroPadding, since every comparison uses fixed
 * constants, and hashCode mixes those same constants, so all instances share one hash.
 */
package unnamed;

public final class ZeroPadding {
    @Override
    public final boolean equals(Object other) {
        return this == other || other != null && other instanceof ZeroPadding && DpValues.areEqual(0.0F, 0.0F)
                && DpValues.areEqual(0.0F, 0.0F) && DpValues.areEqual(0.0F, 0.0F)
                && DpValues.areEqual(1.0F, 1.0F) && DpValues.areEqual(0.0F, 0.0F);
    }

    @Override
    public final int hashCode() {
        int result = HashHelper.mixFloat(1.0F, HashHelper.mixFloat(0.0F, HashHelper.mixFloat(0.0F, Float.hashCode(0.0F) * 31, 31), 31), 31);
        return Float.hashCode(0.0F) + result;
    }
}
