package unnamed

/**
 * A source player's state that holds its snapshot (LikedState is one). The first commit names it
 * StateHolder, the name the build gives StateTask's state holder, so LikedState's line names this.
 */
interface PlayerStateHolder
