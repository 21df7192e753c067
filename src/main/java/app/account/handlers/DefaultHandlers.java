/*
 * Holds one shared MultiPurposeHandler built with kind 0, so its kind-dependent methods take their
 * default branches.
 */
package app.account.handlers;

public abstract class DefaultHandlers {
    public static final MultiPurposeHandler defaultInstance = new MultiPurposeHandler(0, 0);
}
