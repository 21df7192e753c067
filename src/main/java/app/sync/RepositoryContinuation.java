package app.sync;

import D6.e_2;
import F6.c_2;

/* Continuation for getAllPasswords(). */
public final class RepositoryContinuation extends c_2 {
  public final PasswordRepository dao;
  public int label;
  public Object result;

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // The sign bit marks a resume, so getAllPasswords continues from the state kept here.
    this.label |= Integer.MIN_VALUE;
    return dao.getAllPasswords(this);
  }

  public RepositoryContinuation(PasswordRepository repository, e_2 completion) {
    super(completion);
    this.dao = repository;
  }
}
