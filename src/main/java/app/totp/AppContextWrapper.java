/*
 * Plain ContextWrapper with no overrides. Loading the class also builds a shared MultiKindHolder
 * from the arguments 3 and 0.
 */
package app.totp;

import android.content.Context;
import android.content.ContextWrapper;

import app.account.handlers.MultiKindHolder;

public final class AppContextWrapper extends ContextWrapper {
    public static final MultiKindHolder defaults = new MultiKindHolder(3, 0);

    public AppContextWrapper(Context context) {
        super(context);
    }
}
