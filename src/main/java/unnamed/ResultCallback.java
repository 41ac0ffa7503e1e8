/*
 * Single-method callback that receives a read status and media information.
 */
package unnamed;

public interface ResultCallback {

    void onResult(ReadStatus didRead, MediaInfo mediaInformation);

}
