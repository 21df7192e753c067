/*
 * Holds one candidate account from an import: its name and secret, plus optional similarity,
 * hash-type and kind strings, and a mutable checked flag that starts false. Equality, hashing and
 * the text form all cover every field, checked included.
 */
package app.auth.coroutines;

import checks.ParamValidator;

public final class ImportedItemState {
    public final String name;
    public final String secretKey;
    public final String nameSimilarity;
    public final String secretSimilarity;
    public final String sha;
    public final String type;
    /**
     * This is the only mutable field, and changing it changes equals and hashCode, so an item
     * should not be toggled while it is stored in a hash-based set or used as a map key.
     */
    public boolean checked;


    /**
     * Only name and secretKey are rejected when null; the other four strings may be null.
     */
    public ImportedItemState(String name, String secretKey, String nameSimilarity, String secretSimilarity, String sha, String type) {
        ParamValidator.checkParameterNotNull(name, "name");
        ParamValidator.checkParameterNotNull(secretKey, "secretKey");
        this.name = name;
        this.secretKey = secretKey;
        this.nameSimilarity = nameSimilarity;
        this.secretSimilarity = secretSimilarity;
        this.checked = false;
        this.sha = sha;
        this.type = type;
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof ImportedItemState)) {
            return false;
        }

        ImportedItemState that = (ImportedItemState) o;
        return ParamValidator.areEqual(name, that.name) && ParamValidator.areEqual(secretKey, that.secretKey) && ParamValidator.areEqual(nameSimilarity, that.nameSimilarity) && ParamValidator.areEqual(secretSimilarity, that.secretSimilarity) && checked == that.checked && ParamValidator.areEqual(sha, that.sha) && ParamValidator.areEqual(type, that.type);
    }

    /**
     * name and secretKey are hashed without null checks because the constructor rejects null for
     * both. Each nullable field adds 0 when it is null, and checked adds 1 or 0, with the running
     * result multiplied by 31 before each step.
     */
    public final int hashCode() {
        int result = name.hashCode();
        result = 31 * result + secretKey.hashCode();
        result = 31 * result + (nameSimilarity == null ? 0 : nameSimilarity.hashCode());
        result = 31 * result + (secretSimilarity == null ? 0 : secretSimilarity.hashCode());
        result = 31 * result + (checked ? 1 : 0);
        result = 31 * result + (sha == null ? 0 : sha.hashCode());
        result = 31 * result + (type == null ? 0 : type.hashCode());
        return result;
    }

    public final String toString() {
        String name = this.name;
        String secretKey = this.secretKey;
        String nameSimilarity = this.nameSimilarity;
        String secretSimilarity = this.secretSimilarity;
        boolean checked = this.checked;
        String sha = this.sha;
        String type = this.type;
        StringBuilder sb = new StringBuilder("ImportedItemState(name=");
        sb.append(name);
        sb.append(", secretKey=");
        sb.append(secretKey);
        sb.append(", nameSimilarity=");
        sb.append(nameSimilarity);
        sb.append(", secretSimilarity=");
        sb.append(secretSimilarity);
        sb.append(", checked=");
        sb.append(checked);
        sb.append(", SHA=");
        sb.append(sha);
        sb.append(", type=");
        sb.append(type);
        sb.append(")");
        return sb.toString();
    }
}
