package unnamed;

/** The names of the vertical alignment codes. */
public final class VerticalAlignmentNames {
    private static final String[] NAMES = {"Top", "CenterVertically", "Bottom"};

    public static String nameOf(int alignment) {
        return alignment >= 0 && alignment < NAMES.length ? NAMES[alignment] : "Vertical(value=" + alignment + ")";
    }
}
