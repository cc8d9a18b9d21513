/*
 * Immutable pairing of a name string with an ia7 value.
 */
package unnamed;

public final class NamedType {
    public final String name;
    public final ia7 type;

    public NamedType(String name, ia7 type) {
        this.name = name;
        this.type = type;
    }
}
