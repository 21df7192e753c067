package app.data.sync;

import coil.request.ImageResult;
import kotlin.coroutines.Continuation;

/** One step of an image load: it may answer itself or pass the request on through the chain. */
public interface SyncHandler {
    Object intercept(SyncLoader chain, Continuation<? super ImageResult> completion);
}
