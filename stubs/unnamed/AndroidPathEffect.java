// Stand-in for Compose's AndroidPathEffect: a PathEffect that holds the platform's
// android.graphics.PathEffect (a dashed line's DashPathEffect). The stand-in draws nothing with it.
package unnamed;

public final class AndroidPathEffect {
    public android.graphics.PathEffect pathEffect;
}
