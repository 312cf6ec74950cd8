package unnamed;

/** The names of the horizontal alignment codes. */
public final class HorizontalAlignmentNames {
    private static final String[] NAMES = {"Start", "CenterHorizontally", "End"};

    public static String nameOf(int alignment) {
        return alignment >= 0 && alignment < NAMES.length ? NAMES[alignment] : "Horizontal(value=" + alignment + ")";
    }
}
