package unnamed;

import kotlinx.coroutines.flow.Flow;

/**
 * A music source's tracks.
 */
public interface TrackSource extends BaseSource {
    /** The source's tracks for each value of [selection]. */
    Flow observe(Flow selection);
}
