/*
 * Modifier that receives ListenerEvent callbacks through onEvent.
 */
package unnamed;

public interface Listener extends EvaluableModifier {
    void onEvent(ListenerEvent evt);
}
