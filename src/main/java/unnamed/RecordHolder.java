package unnamed;

import java.util.ArrayList;

/** A fresh list of records. */
public final class RecordHolder {
    public final ArrayList records = new ArrayList();
}
