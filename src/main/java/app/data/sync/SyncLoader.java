/*
 * Runs one step of an image-loading handler chain as a hand-built suspend state machine. refresh
 * hands the next handler a copy of the chain advanced by one position and carrying the new
 * request. It then checks that the result keeps this chain's request context. Every copy shares
 * the same handler list, options and listener.
 */
package app.data.sync;

import java.util.List;

import coil.EventListener;
import coil.request.ImageRequest;
import coil.request.ImageResult;
import coil.request.Options;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * The chain of a load: the handlers in order and the position of the next one. [refresh] passes
 * a request to that handler with the rest of the chain behind it.
 */
public final class SyncLoader {
    public final List<SyncHandler> handlers;
    public final int index;
    public final ImageRequest request;
    public final Options options;
    public final EventListener listener;

    public SyncLoader(List<SyncHandler> handlers, int index, ImageRequest request, Options options,
                      EventListener listener) {
        this.handlers = handlers;
        this.index = index;
        this.request = request;
        this.options = options;
        this.listener = listener;
    }

    /** Runs the next handler on [next]; a handler must not swap the request's context. */
    public Object refresh(ImageRequest next, Continuation<? super ImageResult> completion) {
        SyncRefreshContinuation cont;
        // A completion of this method's own continuation type whose label has the sign bit set is
        // a resumption: the bit is cleared and that continuation's saved state reused. Any other
        // completion gets a fresh continuation wrapping it.
        if (completion instanceof SyncRefreshContinuation
                && (((SyncRefreshContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            cont = (SyncRefreshContinuation) completion;
            cont.label -= Integer.MIN_VALUE;
        } else {
            cont = new SyncRefreshContinuation(this, completion);
        }
        Object result = cont.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (cont.label) {
            case 0: {
                ResultKt.throwOnFailure(result);
                // With handlers [A, B] and index 0, A runs and receives a chain at index 1, so its
                // own call of refresh reaches B; an index equal to the list size throws
                // IndexOutOfBoundsException.
                SyncHandler handler = handlers.get(index);
                SyncLoader rest = new SyncLoader(handlers, index + 1, next, options, listener);
                cont.receiver = this;
                cont.handler = handler;
                // Label 1 is set before the call, so a handler that suspends resumes this method
                // in case 1.
                cont.label = 1;
                result = handler.intercept(rest, cont);
                if (result == suspended) {
                    return suspended;
                }
                break;
            }
            case 1:
                // Reached on resumption: the result slot holds the handler's outcome, and a
                // failure is rethrown here.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        ImageResult imageResult = (ImageResult) result;
        // Compared by reference with this chain's request, so a handler may replace the request
        // but must keep its context object.
        if (imageResult.getRequest().getContext() != request.getContext()) {
            throw new IllegalStateException("Interceptor '" + cont.handler
                    + "' cannot modify the request's context.");
        }
        return imageResult;
    }
}
