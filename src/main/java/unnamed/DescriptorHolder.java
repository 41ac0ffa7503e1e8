/*
 * Abstract base that makes subclasses define hashCode and a getter and setter for a bo1
 * descriptor.
 */
package unnamed;

public abstract class DescriptorHolder implements EvaluableModifier {
    @Override
    public abstract int hashCode();

    public abstract bo1 getDescriptor();

    public abstract void setDescriptor(bo1 descriptor);
}
