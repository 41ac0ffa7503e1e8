/*
 * Single-method factory whose create builds a MediaUtil from an output location, an alloc and a
 * pool.
 */
package unnamed;

public interface ChunkFactory {
    MediaUtil create(long outputLoc, j41 alloc, ja0 pool);
}
