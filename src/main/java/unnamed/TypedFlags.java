/*
 * Holds an int flag word with a type marker. The tagged constructor sets type 1 and stores the tag
 * as flags, while the no-argument one sets type 0 with flags at 0. toString shows type 1 values as
 * four characters.
 */
package unnamed;

public abstract class TypedFlags {
    public final int type;
    public int flags;

    public TypedFlags(int tag) {
        this.type = 1;
        this.flags = tag;
    }

    public static String fourCcToString(int flags) {
        // Turns the bytes, high to low, into characters: 0x41424344 gives "ABCD".
        return "" + (char) (flags >> 24 & 255) + (char) (flags >> 16 & 255) + (char) (flags >> 8 & 255) + (char) (flags & 255);
    }

    public TypedFlags() {
        this.type = 0;
    }

    public void addFlags(int flag) {
        this.flags = flag | this.flags;
    }

    public boolean hasFlags(int mask) {
        // Every mask bit must be set: flags 6 passes mask 2 but fails mask 3.
        return (this.flags & mask) == mask;
    }

    @Override
    public String toString() {
        switch (this.type) {
            case 1:
                return fourCcToString(this.flags);
            default:
                return super.toString();
        }
    }
}
