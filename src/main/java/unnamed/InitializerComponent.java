package unnamed;

/** A component created at start-up to initialise a library. */
public interface InitializerComponent {
}
