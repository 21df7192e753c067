/*
 * Value holder for the guide-details screen's url argument. Equality, hash code and text form all
 * depend only on url; equality hands the url comparison to ParamValidator.areEqual.
 */
package app.account.handlers;

import checks.ParamValidator;

public final class GuideDetailsArgs {
    public static final MultiKindHolder DEFAULT = new MultiKindHolder(0, 0);
    public final String url;

    public GuideDetailsArgs(String str) {
        this.url = str;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GuideDetailsArgs)) {
            return false;
        }
        return ParamValidator.areEqual(this.url, ((GuideDetailsArgs) other).url);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        String str = this.url;
        // A null url hashes to 0 instead of throwing.
        if (str == null) {
            return 0;
        }
        return str.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        // For url "abc" this gives GuideDetailsFragmentArgs(url=abc).
        return new StringBuilder("GuideDetailsFragmentArgs(url=").append(this.url).append(')').toString();
    }
}
