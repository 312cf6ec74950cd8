/*
 * Serializable holder of one char with value-based equals and hashCode, and a toString of the form
 * CharValue(value=x).
 */
package unnamed;

@kotlinx.serialization.Serializable
public final class CharValue implements SavedValue {
    public final char value;
    public static final CharValueCompanion Companion = new CharValueCompanion();

    /**
     * Bit 0 of presenceMask records whether the value was present; a mask such as 0 or 2 leaves
     * that bit clear and goes to SerializationErrors.missingField with this type's serializer
     * descriptor.
     */
    public CharValue(int presenceMask, char value) {
        // the only field is required
        if (1 != (presenceMask & 1)) {
            SerializationErrors.missingField(presenceMask, 1, CharValueSerializer.INSTANCE.descriptor());
            throw null;
        }
        this.value = value;
    }

    public CharValue(char value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || ((other instanceof CharValue) && value == ((CharValue) other).value);
    }

    @Override
    public final int hashCode() {
        return Character.hashCode(value);
    }

    @Override
    public final String toString() {
        return "CharValue(value=" + value + ")";
    }
}
