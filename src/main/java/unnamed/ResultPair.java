/*
 * Immutable pair that carries one FirstResult and one SecondResult, both set by the constructor.
 */
package unnamed;

public final class ResultPair {
    public final FirstResult first;
    public final SecondResult second;

    public ResultPair(FirstResult first, SecondResult second) {
        this.first = first;
        this.second = second;
    }
}
