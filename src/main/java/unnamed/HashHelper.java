package unnamed;

/**
 * Steps of a generated hashCode: add the field's hash to the running result, then multiply.
 */
public final class HashHelper {
    private HashHelper() {
    }

    public static int mixFloat(float value, int result, int multiplier) {
        return (Float.hashCode(value) + result) * multiplier;
    }

    public static int mixInt(int value, int result, int multiplier) {
        return (Integer.hashCode(value) + result) * multiplier;
    }
}
