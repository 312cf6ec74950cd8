// Stand-in for androidx.compose.runtime.MutableState (Compose runtime, not served): a state that can be written.
package unnamed;

public interface MutableValue extends ObservableState {
    void setValue(Object value);
}
