package app.lambdas;

import app.coroutine.Continuation2;
import app.coroutine.impl.SuspendLambdaBase;

/**
 * A suspend lambda of the screens' handlers: the runtime's own SuspendLambda (through
 * SuspendLambdaBase), so launch starts it through create and runs its body through invokeSuspend.
 */
public abstract class SuspendBlock extends SuspendLambdaBase {
    protected SuspendBlock(int arity, Continuation2 completion) {
        super(arity, completion);
    }
}
