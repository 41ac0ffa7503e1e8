/*
 * A brush that hands back the same Shader it was built with, whatever size is asked for.
 */
package unnamed;

import android.graphics.Shader;

public final class FixedShaderBrush extends BrushBase {
    public final Shader shader;

    public FixedShaderBrush(Shader shader) {
        this.shader = shader;
    }

    @Override
    public final Shader createShader(long size) {
        return this.shader;
    }
}
