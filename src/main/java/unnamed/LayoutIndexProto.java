/*
 * Holds the known widget layout entries and the next index to hand out. dynamicMethod answers
 * NEW_BUILDER with a LayoutIndexProtoBuilder and BUILD_SCHEMA with a schema, and passes every
 * other method number to the superclass. Entries are read through getEntryList and written with
 * addEntry or clearEntries.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The widget layouts by index, and the next index. */
public final class LayoutIndexProto extends ProtoMessage {
    public static final int LAYOUT_FIELD_NUMBER = 1;
    public static final int NEXT_INDEX_FIELD_NUMBER = 2;
    /** The dynamicMethod number that gives a new builder. */
    public static final int NEW_BUILDER = 5;
    public static final LayoutIndexProto DEFAULT_INSTANCE = new LayoutIndexProto();

    private List<LayoutEntryProto> layout_ = new ArrayList<>();
    private int nextIndex_;

    @Override
    public Object dynamicMethod(int method) {
        if (method == NEW_BUILDER) {
            return new LayoutIndexProtoBuilder();
        }
        return method == MethodKinds.BUILD_SCHEMA
                ? new MessageSchema(this, "", new Object[] {"layout_", LayoutEntryProto.class, "nextIndex_"}) : super.dynamicMethod(method);
    }

    public int getNextIndex() {
        return nextIndex_;
    }

    public void setNextIndex(int nextIndex) {
        nextIndex_ = nextIndex;
    }

    public List<LayoutEntryProto> getEntryList() {
        return layout_;
    }

    public void clearEntries() {
        // A new list replaces the old one, so a list fetched earlier through getEntryList keeps
        // its entries.
        layout_ = new ArrayList<>();
    }

    public void addEntry(LayoutEntryProto entry) {
        layout_.add(entry);
    }
}
