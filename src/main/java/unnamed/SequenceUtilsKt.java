/*
 * Static helpers that build and read sequences. asSequence wraps an iterator in a holder kept in
 * an AtomicReference. generateSequence and flatMap build TransformSequence objects from a seed or
 * a source plus an Action. firstOrNull and toList walk sequences through their iterators.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public abstract class SequenceUtilsKt extends SequenceBase {
  public static Sequence asSequence(Iterator it) {
    it.getClass();
    IteratorHolder h = new IteratorHolder(1);
    h.iterator = it;
    VarHandle.storeStoreFence();
    SequenceHolder sh = new SequenceHolder();
    sh.ref = new AtomicReference(h);
    VarHandle.storeStoreFence();
    return sh;
  }

  public static Object firstOrNull(TransformSequence seq) {
    SequenceIterator it = (SequenceIterator) seq.iterator();
    // An empty sequence gives null, so a null first element cannot be told apart from no element.
    return !it.hasNext() ? null : it.next();
  }

  public static Sequence generateSequence(Object seed, Action action) {
    action.getClass();
    // A null seed returns the shared empty sequence without ever invoking action.
    if (seed == null) {
      return EmptySequence.INSTANCE;
    }

    ConstantState cs = new ConstantState(5);
    cs.value = seed;
    VarHandle.storeStoreFence();
    return new TransformSequence(cs, action);
  }

  public static TransformSequence flatMap(Sequence src, Action fn) {
    SequenceTransform st = new SequenceTransform(1);
    st.source = src;
    st.function = fn;
    VarHandle.storeStoreFence();
    DaoQuery dq = new DaoQuery(12);
    TransformSequence ts = new TransformSequence(1);
    ts.stage = st;
    ts.factory = dq;
    VarHandle.storeStoreFence();
    return ts;
  }

  public static List toList(Sequence seq) {
    Iterator it = seq.iterator();
    // Empty input returns the shared EmptyList and a single element returns a singleton list, so
    // only two or more elements allocate an ArrayList.
    if (!it.hasNext()) {
      return EmptyList.INSTANCE;
    }

    Object first = it.next();
    if (!it.hasNext()) {
      return ListUtils.singletonList(first);
    }

    ArrayList list = new ArrayList();
    list.add(first);

    while (it.hasNext()) {
      list.add(it.next());
    }

    return list;
  }
}
