/*
 * Holds the suspended state of RemoteConfigLoader.fetchRemoteConfig and, when resumed, records the
 * incoming result and calls that method again with itself.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/* Continuation for fetchRemoteConfig(). */
public final class LoadContinuation extends ContinuationImpl {
  public final RemoteConfigLoader source;
  public RemoteConfigLoader owner;
  public Object result;

  public int label;

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Sets the sign bit of label so that, by Kotlin coroutine convention, fetchRemoteConfig treats
    // this call as a resumption rather than a fresh call.
    this.label |= Integer.MIN_VALUE;
    return source.fetchRemoteConfig(this);
  }

  public LoadContinuation(RemoteConfigLoader loader, Continuation completion) {
    super(completion);
    this.source = loader;
  }

}
