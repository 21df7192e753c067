/*
 * Wraps a non-null encoding name as a value whose equality depends only on that name.
 */
package app.data.event;

public final class Encoding {
    public final String name;

    public Encoding(String str) {
        if (str == null) {
            throw new NullPointerException("name is null");
        }
        this.name = str;
    }

    public String toString() {
        return "Encoding{name=\"" + this.name + "\"}";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof Encoding) && this.name.equals(((Encoding) obj).name);
    }

    @Override
    public int hashCode() {
        // Equal names give equal hashes, as equals requires; the XOR only flips fixed bits of
        // String.hashCode.
        return this.name.hashCode() ^ 1000003;
    }
}
