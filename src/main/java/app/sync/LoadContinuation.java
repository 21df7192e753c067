package app.sync;

import D6.e_2;
import F6.c_2;

/* Continuation for fetchRemoteConfig(). */
public final class LoadContinuation extends c_2 {
  public final RemoteConfigLoader source;
  public RemoteConfigLoader owner;
  public Object result;

  public int label;

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // The sign bit marks a resume, so fetchRemoteConfig continues from the state held in this
    // object.
    this.label |= Integer.MIN_VALUE;
    return source.fetchRemoteConfig(this);
  }

  public LoadContinuation(RemoteConfigLoader loader, e_2 completion) {
    super(completion);
    this.source = loader;
  }

}
