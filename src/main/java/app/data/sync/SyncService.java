/*
 * Runs the last stage of an image load as resumable steps: load maps the request's data through
 * the registry, save fetches it, and unless the fetch already produced a drawable, save tries the
 * registry's decoders in turn until one returns a result. Each of load, save and fetch keeps its
 * locals in its own continuation object, whose label records where to resume. A fetcher or decoder
 * that suspends makes the method return COROUTINE_SUSPENDED, and the method is later entered again
 * with its state restored from that object. The listener hears the start and end of mapping, of
 * each fetch and of each decode.
 */
package app.data.sync;

import coil.ComponentRegistry;
import coil.EventListener;
import coil.ImageLoader;
import coil.decode.DecodeResult;
import coil.decode.Decoder;
import coil.fetch.DrawableResult;
import coil.fetch.FetchResult;
import coil.fetch.Fetcher;
import coil.fetch.SourceResult;
import coil.request.ErrorResult;
import coil.request.ImageRequest;
import coil.request.ImageResult;
import coil.request.Options;
import coil.request.SuccessResult;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * The last step of an image load, after Coil's engine: maps the request's data, fetches it with
 * the first fetcher of the registry that answers, decodes a fetched source with the first decoder
 * that answers, and reports the drawable (or the failure) as the load's result.
 */
public final class SyncService implements SyncHandler {
    /**
     * Supplies the component registry to load and is handed to every fetcher and decoder lookup.
     */
    public final ImageLoader imageLoader;

    public SyncService(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    @Override
    public Object intercept(SyncLoader chain, Continuation<? super ImageResult> completion) {
        // Passes straight to load; the handler adds no step of its own.
        return load(chain, completion);
    }

    /** Loads the chain's request; any failure but a cancellation becomes an ErrorResult. */
    public Object load(SyncLoader loader, Continuation<? super ImageResult> completion) {
        SyncLoadContinuation cont;
        // A continuation of this type whose label has the top bit set marks a resumption, so it is
        // reused and the bit cleared; any other completion starts a fresh run wrapped around the
        // caller's completion.
        if (completion instanceof SyncLoadContinuation
                && (((SyncLoadContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            cont = (SyncLoadContinuation) completion;
            cont.label -= Integer.MIN_VALUE;
        } else {
            cont = new SyncLoadContinuation(this, completion);
        }
        // On a fresh run this holds whatever the new continuation starts with; on resumption it
        // holds the value or failure delivered by save.
        Object result = cont.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        try {
            switch (cont.label) {
                case 0: {
                    // Rethrows a failure delivered to the continuation, so it reaches the catch
                    // below.
                    ResultKt.throwOnFailure(result);
                    ImageRequest request = loader.request;
                    Object data = request.getData();
                    loader.listener.mapStart(request, data);
                    ComponentRegistry components = imageLoader.getComponents();
                    // The listener sees the data both before and after mapping, so fetchers work
                    // on the mapped form, not on what the request held.
                    Object mappedData = components.map(data, loader.options);
                    loader.listener.mapEnd(request, mappedData);
                    // Saved before calling save, so a resumption at label 1 can find the loader
                    // again.
                    cont.receiver = this;
                    cont.loader = loader;
                    cont.label = 1;
                    result = save(components, request, mappedData, loader.options, loader.listener, cont);
                    // When save suspends, load returns the marker at once and its remaining work
                    // runs on resumption at label 1.
                    if (result == suspended) {
                        return suspended;
                    }
                    break;
                }
                case 1:
                    // The saved loader is used from here on, so the error path below reports the
                    // request that was loading.
                    loader = cont.loader;
                    ResultKt.throwOnFailure(result);
                    break;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            return result;
        } catch (java.util.concurrent.CancellationException e) {
            throw e;
        } catch (Throwable t) {
            // Any other failure, including no fetcher or no decoder found, is reported as an
            // ErrorResult with the request's error drawable.
            return new ErrorResult(loader.request.getError(), loader.request, t);
        }
    }

    /** Fetches the data and decodes a fetched source; returns the SuccessResult. */
    public Object save(ComponentRegistry components, ImageRequest request, Object mappedData,
                       Options options, EventListener listener, Continuation<? super SuccessResult> completion) {
        SyncSaveContinuation cont;
        if (completion instanceof SyncSaveContinuation
                && (((SyncSaveContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            cont = (SyncSaveContinuation) completion;
            cont.label -= Integer.MIN_VALUE;
        } else {
            cont = new SyncSaveContinuation(this, completion);
        }
        Object result = cont.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        SourceResult source;
        Decoder decoder;
        // Label 0 is the first entry, 1 is a return from fetch and 2 is a return from a suspended
        // decoder.
        switch (cont.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                cont.receiver = this;
                // The arguments are kept for resumption: pending holds the mapped data (later the
                // source and decoder pair), request the registry, session the request, token the
                // options and state the listener.
                cont.pending = mappedData;
                cont.request = components;
                cont.session = request;
                cont.token = options;
                cont.state = listener;
                cont.label = 1;
                // No fetcher is given, so fetch searches the registry from its start.
                result = fetch(this, components, request, mappedData, options, null, listener, cont);
                if (result == suspended) {
                    return suspended;
                }
                break;
            case 1:
            case 2:
                // Both resumption points need the same arguments back before the work continues
                // below.
                components = cont.request;
                request = cont.session;
                options = cont.token;
                listener = cont.state;
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Label 1 means the fetch result is in hand, whether fetch returned it at once or after
        // suspending; label 2 means a decoder just finished.
        if (cont.label == 1) {
            FetchResult fetched = (FetchResult) result;
            // A fetch that already yields a drawable needs no decoding and is returned as the
            // success result directly.
            if (fetched instanceof DrawableResult) {
                DrawableResult drawable = (DrawableResult) fetched;
                return new SuccessResult(drawable.getDrawable(), request, drawable.getDataSource(),
                        null, null, drawable.isSampled(), false);
            }
            // Any other fetch result is decoded, starting the decoder search at index 0.
            source = (SourceResult) fetched;
            cont.step = 0;
        } else {
            // On resumption at label 2, pending holds the source and the decoder that suspended.
            @SuppressWarnings("unchecked")
            Pair<SourceResult, Decoder> pending = (Pair<SourceResult, Decoder>) cont.pending;
            source = pending.getFirst();
            decoder = pending.getSecond();
            DecodeResult decoded = (DecodeResult) result;
            listener.decodeEnd(request, decoder, options, decoded);
            // A non-null result ends the load; null means this decoder produced nothing, so the
            // loop below tries the next one.
            if (decoded != null) {
                closeQuietly(source);
                return new SuccessResult(decoded.getDrawable(), request, source.getDataSource(),
                        null, null, decoded.isSampled(), false);
            }
        }
        while (true) {
            // The registry searches from index cont.step and returns the decoder with its own
            // index.
            Pair<Decoder, Integer> pair = components.newDecoder(source, options, imageLoader, cont.step);
            if (pair == null) {
                // The source is closed before failing when no decoder remains.
                closeQuietly(source);
                throw new IllegalStateException("Unable to create a decoder that supports: " + source.getMimeType());
            }
            decoder = pair.getFirst();
            // Example: a decoder found at index 2 sets step to 3, so if it yields null the next
            // search starts at index 3.
            cont.step = pair.getSecond() + 1;
            listener.decodeStart(request, decoder, options);
            // Saved before decode so a resumption at label 2 can report decodeEnd and close the
            // source.
            cont.pending = new Pair<>(source, decoder);
            cont.label = 2;
            result = decoder.decode(cont);
            if (result == suspended) {
                return suspended;
            }
            DecodeResult decoded = (DecodeResult) result;
            listener.decodeEnd(request, decoder, options, decoded);
            if (decoded != null) {
                closeQuietly(source);
                return new SuccessResult(decoded.getDrawable(), request, source.getDataSource(),
                        null, null, decoded.isSampled(), false);
            }
        }
    }

    /**
     * A runtime exception from close still propagates; only checked exceptions are dropped.
     */
    private static void closeQuietly(SourceResult source) {
        try {
            source.getSource().close();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception ignored) {
        }
    }

    /**
     * Fetches [mappedData]: with [fetcher] first when one is given, then with the registry's
     * fetchers in order, until one returns a result.
     */
    public static Object fetch(SyncService owner, ComponentRegistry components, ImageRequest request,
                               Object mappedData, Options options, Fetcher fetcher, EventListener listener,
                               Continuation<? super FetchResult> completion) {
        SyncFetchContinuation cont;
        if (completion instanceof SyncFetchContinuation
                && (((SyncFetchContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            cont = (SyncFetchContinuation) completion;
            cont.label -= Integer.MIN_VALUE;
        } else {
            cont = new SyncFetchContinuation(owner, completion);
        }
        Object result = cont.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (cont.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // The registry search starts at index 0; step then holds the index after the last
                // fetcher tried.
                cont.step = 0;
                break;
            case 1: {
                // Every argument is restored from the continuation, because the resumed call does
                // not carry them.
                owner = cont.receiver;
                mappedData = cont.pending;
                components = cont.request;
                request = cont.session;
                options = cont.token;
                fetcher = cont.config;
                listener = cont.state;
                ResultKt.throwOnFailure(result);
                FetchResult fetched = (FetchResult) result;
                // The listener hears the end of each fetch even when it returns null.
                listener.fetchEnd(request, fetcher, options, fetched);
                if (fetched != null) {
                    return fetched;
                }
                // A null result discards this fetcher, and the loop looks up the next one from
                // cont.step.
                fetcher = null;
                break;
            }
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        while (true) {
            // A given fetcher is tried first without the registry; after it returns null, the
            // registry is searched from index 0.
            if (fetcher == null) {
                Pair<Fetcher, Integer> pair = components.newFetcher(mappedData, options, owner.imageLoader, cont.step);
                if (pair == null) {
                    // When the registry has no fetcher left, this failure reaches load, which
                    // reports it as an ErrorResult.
                    throw new IllegalStateException("Unable to create a fetcher that supports: " + mappedData);
                }
                fetcher = pair.getFirst();
                // Example: a fetcher found at index 1 sets step to 2, so a null result from it
                // continues the search at index 2.
                cont.step = pair.getSecond() + 1;
            }
            listener.fetchStart(request, fetcher, options);
            // All state is saved before fetch because the fetcher may suspend and resume this
            // method at label 1.
            cont.receiver = owner;
            cont.pending = mappedData;
            cont.request = components;
            cont.session = request;
            cont.token = options;
            cont.config = fetcher;
            cont.state = listener;
            cont.label = 1;
            result = fetcher.fetch(cont);
            if (result == suspended) {
                return suspended;
            }
            FetchResult fetched = (FetchResult) result;
            listener.fetchEnd(request, fetcher, options, fetched);
            if (fetched != null) {
                return fetched;
            }
            fetcher = null;
        }
    }
}
