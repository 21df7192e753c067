/*
 * Holds one shared RangeValue constant built from the values 1 and 0.
 */
package app.account.handlers;

public abstract class DefaultValues {
    public static final RangeValue EMPTY_RANGE = new RangeValue(1, 0);
}
