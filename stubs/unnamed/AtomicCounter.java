// Stand-in for an AtomicInteger field as StateTask's case 0 names its type (a plain AtomicInteger).
package unnamed;

public final class AtomicCounter extends java.util.concurrent.atomic.AtomicInteger {
}
