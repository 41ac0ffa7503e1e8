// Stand-in for Kotlin's KMutableListIterator marker (what a Java class implementing MutableListIterator
// is marked with) under its R8 name.
package unnamed;

public interface rg1 extends kotlin.jvm.internal.markers.KMutableListIterator {
}
