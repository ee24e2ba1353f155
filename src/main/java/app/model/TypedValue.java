/*
 * Mutable typed value record; setType rejects zero, keeping the current type.
 */
package app.model;

public final class TypedValue {
    public int type;
    public String label;
    public Double weight;

    public final void setType(int type) {
        if (type != 0) this.type = type;
        else throw new IllegalStateException("Nonnull field \"type\" is null.");
    }
}
