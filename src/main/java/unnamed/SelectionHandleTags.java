/*
 * Holds one shared yk2 created with the label SelectionHandleInfo.
 */
package unnamed;

public abstract class SelectionHandleTags {

    public static final yk2 TAG = new yk2("SelectionHandleInfo");
}
