/*
 * Static null and lateinit checks: every alias here delegates to one of three throwing null
 * checks, which differ only in the NullPointerException message (parameter form, expression form,
 * or caller text); areEqual compares values where either may be null, and throwOnFailure hands a
 * coroutine result to the Kotlin standard library.
 */
package checks;

import kotlin.ResultKt;
import kotlin.UninitializedPropertyAccessException;

/** The null and state checks that compiled Kotlin code makes on values crossing into it. */
public final class ParamValidator {
    private ParamValidator() {
    }

    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            // For name "id" the message reads "Parameter specified as non-null is null: id".
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkParameter(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    public static void checkParameterIsNotNull(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    public static void checkParameterNotNull(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    public static void requireNotNullParam(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        if (value == null) {
            // For expression "getView()" the message reads "getView() must not be null".
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void checkValue(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpression(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    public static void requireNotNull(Object value) {
        checkNotNull(value);
    }

    public static boolean areEqual(Object first, Object second) {
        // Null equals only null; otherwise the first value's equals decides, so areEqual(null,
        // null) is true and areEqual("a", null) calls "a".equals(null).
        return first == null ? second == null : first.equals(second);
    }

    public static void throwUninitializedPropertyAccessException(String name) {
        // Never returns normally; for name "token" the message is "lateinit property token has not
        // been initialized".
        throw new UninitializedPropertyAccessException("lateinit property " + name + " has not been initialized");
    }

    public static void throwUninitialized(String name) {
        throwUninitializedPropertyAccessException(name);
    }

    /** Rethrows the failure that a coroutine resumed with, if it resumed with one. */
    public static void throwOnFailure(Object result) {
        // A plain value passes through quietly; only a Result failure wrapper makes this throw its
        // exception.
        ResultKt.throwOnFailure(result);
    }
}
