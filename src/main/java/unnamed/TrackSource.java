package unnamed;

/**
 * Adds no members to BaseSource.
 */
public interface TrackSource extends BaseSource {
}
