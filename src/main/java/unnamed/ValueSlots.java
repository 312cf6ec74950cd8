package unnamed;

/** One key's float ids by index 0..7. */
public final class ValueSlots {
    public float value0;
    public float value1;
    public float value2;
    public float value3;
    public float value4;
    public float value5;
    public float value6;
    public float value7;
}
