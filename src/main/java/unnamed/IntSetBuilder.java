package unnamed;

import android.util.SparseBooleanArray;

import java.lang.invoke.VarHandle;

/**
 * A builder for {@link IntSet} instances.
 *
 */
public final class IntSetBuilder {

  /**
   * Whether {@link #build} has already been called.
   */
  public boolean built;

  /**
   * The current values.
   */
  public Object values;

  /**
   * Creates a new instance.
   */
  public IntSetBuilder() {
    // Values are the keys of a SparseBooleanArray, so a duplicate value is kept once.
    values = new SparseBooleanArray();
  }

  /**
   * Adds a value to the builder.
   *
   * @param value The value to add.
   */
  public void add(int value) {
    // Adding after build fails this check.
    BinarySearch.checkState(!built);
    ((SparseBooleanArray) values).append(value, true);
  }

  /**
   * Adds all values in an {@link IntSet} to the builder.
   *
   * @param values The values to add.
   */
  public void addAll(IntSet values) {
    for (int i = 0; i < values.values.size(); i++) {
      add(values.valueAt(i));
    }
  }

  /**
   * Adds all provided values to the builder.
   *
   * @param values The values to add.
   */
  public void addAllInts(int... values) {
    for (int value : values) {
      add(value);
    }
  }

  /**
   * Returns the built {@link IntSet}.
   */
  public IntSet build() {
    BinarySearch.checkState(!built);
    built = true;
    SparseBooleanArray local = (SparseBooleanArray) this.values;
    IntSet result = new IntSet();
    // The IntSet gets this same array without a copy, which is why one builder can be built only
    // once.
    result.values = local;
    VarHandle.storeStoreFence();
    return result;
  }

  public IntSetBuilder(String value, boolean built) {
    this.built = built;
    this.values = value;
  }

  public IntSetBuilder(int i) {}
}
