package unnamed;

/**
 * One change of a change list: the range [start, end) in the current text that replaced the range
 * [originalStart, originalEnd) of the original text. marked is set when any merged edit was marked.
 */
public final class ChangeRange {
    public boolean marked;
    public int start;
    public int end;
    public int originalStart;
    public int originalEnd;

    public ChangeRange(boolean marked, int start, int end, int originalStart, int originalEnd) {
        this.marked = marked;
        this.start = start;
        this.end = end;
        this.originalStart = originalStart;
        this.originalEnd = originalEnd;
    }
}
