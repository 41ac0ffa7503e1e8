// Stand-in for the compiled function references of the screens (R8 merged them into one class, gn):
// a bound reference of arity 1 that calls the named method of its receiver, as
// FunctionReferenceImpl's generated subclasses do (kind is R8's case number; every kind calls its
// method the same way).
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class gn extends yq0 implements oq0 {
    public final int kind;
    private final Method method;

    public gn(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
        Method found = null;
        for (Method candidate : owner.getMethods()) {
            if (candidate.getName().equals(name) && candidate.getParameterCount() == arity) {
                found = candidate;
                break;
            }
        }
        if (found == null) {
            throw new IllegalArgumentException("No method " + signature + " in " + owner.getName());
        }
        this.method = found;
    }

    @Override
    public Object b(Object value) {
        try {
            Object result = method.invoke(getBoundReceiver(), value);
            return method.getReturnType() == Void.TYPE ? kotlin.Unit.INSTANCE : result;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        }
    }
}
