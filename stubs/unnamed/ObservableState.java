// Stand-in for androidx.compose.runtime.State (Compose runtime, not served): a value the composer reads.
package unnamed;

public interface ObservableState {
    Object getValue();
}
