/*
 * Callback that receives a DecodeResult through its onDecoded method.
 */
package unnamed;

public interface DecodeListener {
    void onDecoded(DecodeResult result);
}
