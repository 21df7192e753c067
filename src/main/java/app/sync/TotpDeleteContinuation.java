package app.sync;

import D6.e_2;
import F6.c_2;
import datastore.internal.MappingCollector;

/* Continuation for emit(). */
public final class TotpDeleteContinuation extends c_2 {
  public final MappingCollector dao;
  public Object result;
  public int label;

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // The sign bit marks a resume, so emit continues from the state held in this object.
    this.label |= Integer.MIN_VALUE;
    return dao.emit(null, this);
  }

  public TotpDeleteContinuation(MappingCollector collector, e_2 completion) {
    super(completion);
    this.dao = collector;
  }

}
