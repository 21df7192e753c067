/*
 * Packs three strings into a Trio. invoke copies them into a fresh four-argument instance and runs
 * its body, which returns the Trio at once without suspending.
 */
package app.auth.coroutines;

import app.basics.Trio;
import app.basics.UnitResult;
import app.coroutine.Continuation2;
import app.coroutine.impl.SuspendLambdaBase;
import app.coroutine.intrinsics.SuspendState;
import app.functions.FourArgFunction;
import checks.ParamValidator;

public final class ThreeStringSuspendLambda extends SuspendLambdaBase implements FourArgFunction {
    public String first;
    public String second;
    public String third;

    public ThreeStringSuspendLambda(int arity, Continuation2 completion) {
        super(arity, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object continuation) {
        // Each argument is cast to String, so a non-string value throws ClassCastException, while
        // null is accepted and kept.
        String t1 = (String) p1;
        String t2 = (String) p2;
        String t3 = (String) p3;
        Continuation2 completion = (Continuation2) continuation;
        // A new instance for each call keeps concurrent invocations from sharing the three fields.
        ThreeStringSuspendLambda lambda = new ThreeStringSuspendLambda(4, completion);
        lambda.first = t1;
        lambda.second = t2;
        lambda.third = t3;
        return lambda.invokeSuspend(UnitResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = SuspendState.COROUTINE_SUSPENDED;
        ParamValidator.throwOnFailure(result);
        String part1 = first;
        String part2 = second;
        String part3 = third;
        return new Trio(part1, part2, part3);
    }
}
