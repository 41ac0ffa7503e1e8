// Stand-in for Kotlin's growable int list (ArrayList<Int>) under the name the compiled callers give it.
package unnamed;

public final class IntList extends java.util.ArrayList<Integer> {
}
