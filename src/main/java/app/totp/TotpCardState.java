/*
 * Immutable value for one TOTP card. It holds the stored fields secretKey, name, issuer,
 * cryptography, type, filePath and category, plus the time-dependent oneTimeCode and secondsLeft.
 * copy produces an updated card by replacing only those two ints, while every stored field carries
 * over unchanged. equals, hashCode and toString all cover the same ten fields in declaration
 * order.
 */
package app.totp;



import app.util.HashUtil;
import checks.ParamValidator;

public final class TotpCardState {
    public final int id;
    public final String secretKey;
    public final String name;
    public final String issuer;
    public final int oneTimeCode;
    public final int secondsLeft;
    public final String cryptography;
    public final String type;
    public final String filePath;
    public final String category;

    public TotpCardState(int i, String secretKey, String name, String issuer, int oneTimeCode,
            int secondsLeft, String cryptography, String type, String filePath, String category) {
        // The seven String fields must be non-null. The three ints have no range check here.
        ParamValidator.checkNotNullParameter(secretKey, "secretKey");
        ParamValidator.checkNotNullParameter(name, "name");
        ParamValidator.checkNotNullParameter(issuer, "issuer");
        ParamValidator.checkNotNullParameter(cryptography, "cryptography");
        ParamValidator.checkNotNullParameter(type, "type");
        ParamValidator.checkNotNullParameter(filePath, "filePath");
        ParamValidator.checkNotNullParameter(category, "category");
        this.id = i;
        this.secretKey = secretKey;
        this.name = name;
        this.issuer = issuer;
        this.oneTimeCode = oneTimeCode;
        this.secondsLeft = secondsLeft;
        this.cryptography = cryptography;
        this.type = type;
        this.filePath = filePath;
        this.category = category;
    }

    // bits 0x10 and 0x20 of the mask keep the current code and seconds left
    public static TotpCardState copy(TotpCardState totpCardState, int oneTimeCode, int secondsLeft, int mask) {
        int id = totpCardState.id;
        String secretKey = totpCardState.secretKey;
        String name = totpCardState.name;
        String issuer = totpCardState.issuer;
        // Example: mask 0x20 with oneTimeCode 123456 and secondsLeft 5 gives code 123456 and keeps
        // the old secondsLeft. Mask 0 replaces both values, and mask 0x30 keeps both, so that copy
        // equals the original.
        int newOneTimeCode = (mask & 0x10) != 0 ? totpCardState.oneTimeCode : oneTimeCode;
        int newSecondsLeft = (mask & 0x20) != 0 ? totpCardState.secondsLeft : secondsLeft;
        String cryptography = totpCardState.cryptography;
        String type = totpCardState.type;
        String filePath = totpCardState.filePath;
        String category = totpCardState.category;
        // These values come from a card whose constructor already checked them.
        ParamValidator.checkNotNullParameter(secretKey, "secretKey");
        ParamValidator.checkNotNullParameter(name, "name");
        ParamValidator.checkNotNullParameter(issuer, "issuer");
        ParamValidator.checkNotNullParameter(cryptography, "cryptography");
        ParamValidator.checkNotNullParameter(type, "type");
        ParamValidator.checkNotNullParameter(filePath, "filePath");
        ParamValidator.checkNotNullParameter(category, "category");
        return new TotpCardState(id, secretKey, name, issuer, newOneTimeCode, newSecondsLeft, cryptography, type, filePath, category);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TotpCardState)) {
            return false;
        }
        TotpCardState totpCardState = (TotpCardState) obj;
        // Fields are compared in declaration order, and the first difference returns false. Ints
        // are compared by value, Strings through areEqual.
        if (this.id != totpCardState.id) {
            return false;
        }
        if (!ParamValidator.areEqual(this.secretKey, totpCardState.secretKey)) {
            return false;
        }
        if (!ParamValidator.areEqual(this.name, totpCardState.name)) {
            return false;
        }
        if (!ParamValidator.areEqual(this.issuer, totpCardState.issuer)) {
            return false;
        }
        if (this.oneTimeCode != totpCardState.oneTimeCode) {
            return false;
        }
        if (this.secondsLeft != totpCardState.secondsLeft) {
            return false;
        }
        if (!ParamValidator.areEqual(this.cryptography, totpCardState.cryptography)) {
            return false;
        }
        if (!ParamValidator.areEqual(this.type, totpCardState.type)) {
            return false;
        }
        if (!ParamValidator.areEqual(this.filePath, totpCardState.filePath)) {
            return false;
        }
        if (!ParamValidator.areEqual(this.category, totpCardState.category)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from id * 31 and passes each String field, the running value and 31 to
        // HashUtil.combine. The oneTimeCode and secondsLeft steps are added and multiplied by 31
        // directly. category's hash is added last without a multiplier.
        return this.category.hashCode() + HashUtil.combine(this.filePath, HashUtil.combine(this.type, HashUtil.combine(this.cryptography, (Integer.hashCode(this.secondsLeft) + ((Integer.hashCode(this.oneTimeCode) + HashUtil.combine(this.issuer, HashUtil.combine(this.name, HashUtil.combine(this.secretKey, Integer.hashCode(this.id) * 31, 31), 31), 31)) * 31)) * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        // Lists all ten fields in declaration order and closes with a parenthesis.
        StringBuilder sb = new StringBuilder("TotpCardState(id=");
        sb.append(this.id);
        sb.append(", secretKey=");
        sb.append(this.secretKey);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", issuer=");
        sb.append(this.issuer);
        sb.append(", oneTimeCode=");
        sb.append(this.oneTimeCode);
        sb.append(", secondsLeft=");
        sb.append(this.secondsLeft);
        sb.append(", cryptography=");
        sb.append(this.cryptography);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", filePath=");
        sb.append(this.filePath);
        sb.append(", category=");
        return sb.append(this.category).append(')').toString();
    }
}
