/*
 * Holds mutable layer transform values, starting at scale 1, no rotation, camera distance 8 and
 * OriginDefaults.center as the origin.
 */
package unnamed;

public final class GraphicsLayerState {
    public float scaleX = 1.0f;
    public float rotationZ = 0.0f;
    public float scaleY = 1.0f;
    public long transformOrigin;
    public float cameraDistance = 8.0f;

    public GraphicsLayerState() {
        int originFlags = OriginDefaults.flags;
        this.transformOrigin = OriginDefaults.center;
    }
}
