/*
 * Holds the suspended state of a MappingCollector emit call and, on resumption, stores the result
 * and re-enters emit with a null value and itself.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import datastore.internal.MappingCollector;

/* Continuation for emit(). */
public final class TotpUpdateContinuation extends ContinuationImpl {
  public final MappingCollector dao;
  public Object result;
  public int label;

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // The sign bit, by Kotlin coroutine convention, lets emit tell this resumption from a new call
    // and continue from the saved label.
    this.label |= Integer.MIN_VALUE;
    return dao.emit(null, this);
  }

  public TotpUpdateContinuation(MappingCollector collector, Continuation completion) {
    super(completion);
    this.dao = collector;
  }

}
