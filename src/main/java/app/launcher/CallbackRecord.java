/*
 * The callback and contract that a started key delivers its results through.
 */
package app.launcher;

import contract.ResultContract;

public final class CallbackRecord {
  public final ActivityResultCallback callback;
  public final ResultContract contract;

  public CallbackRecord(ActivityResultCallback callback, ResultContract contract) {
    this.callback = callback;
    this.contract = contract;
  }
}
