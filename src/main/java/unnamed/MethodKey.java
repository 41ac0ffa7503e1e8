/*
 * Identifies a method by its name and an integer id, for use as a map or set key. Two overloads
 * with the same name and id compare equal, because parameter types are not compared.
 */
package unnamed;

import java.lang.reflect.Method;

public final class MethodKey {
    public Method method;
    public int id;

    @Override
    public final boolean equals(Object obj) {
        boolean areEqual;
        if (this != obj) {
            if (obj instanceof MethodKey) {
                MethodKey that = (MethodKey) obj;
                if (id == that.id) {
                    areEqual = method.getName().equals(that.method.getName());
                    if (areEqual) {
                        return true;
                    }
                    return false;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses only the name and the id, which keeps it consistent with equals. For example, a
        // name hash h with id 2 gives h + 62.
        return method.getName().hashCode() + id * 31;
    }
}
