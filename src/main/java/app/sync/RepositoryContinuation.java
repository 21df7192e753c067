/*
 * Holds the suspended state of PasswordRepository.getAllPasswords and, when resumed, stores the
 * result and re-enters that method with itself.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/* Continuation for getAllPasswords(). */
public final class RepositoryContinuation extends ContinuationImpl {
  public final PasswordRepository dao;
  public int label;
  public Object result;

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // The sign bit marks a resumption, so, by Kotlin coroutine convention, getAllPasswords
    // continues from the saved label instead of starting over.
    this.label |= Integer.MIN_VALUE;
    return dao.getAllPasswords(this);
  }

  public RepositoryContinuation(PasswordRepository repository, Continuation completion) {
    super(completion);
    this.dao = repository;
  }
}
