/*
 * Contract for objects that hand out a SourceHandle through getSource.
 */
package unnamed;

public interface ResultSource {
    SourceHandle getSource();
}
