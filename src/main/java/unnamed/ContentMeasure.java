/*
 * Contract for reporting whether measurement has happened and for exposing the ce2 measurer.
 */
package unnamed;

public interface ContentMeasure {
    boolean isMeasured();

    ce2 getMeasurer();
}
