package unnamed;

import java.util.ArrayList;

/** Receives the result of each step, in order. */
public final class TargetHolder extends ArrayList<Object> {
}
