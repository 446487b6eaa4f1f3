/*
 * Holds one mutable int that callers can share and change in place.
 */
package holder;

public final class IntHolder {
    public int value;

    public IntHolder(final int value) {
        this.value = value;
    }
}
