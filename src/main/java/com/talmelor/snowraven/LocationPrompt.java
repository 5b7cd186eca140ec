/*
 * Mutable state shared with LocationPromptClient: the activity, the presenter, the open-prompt
 * flag, queued requests, the last prompt time and the recentlyAllowed flag.
 */
package com.talmelor.snowraven;

import prompt.PromptPresenter;

import java.util.ArrayList;

final class LocationPrompt {
  public final MainActivity activity;
  public final PromptPresenter presenter;
  public boolean promptShowing = false;
  public final ArrayList pendingRequests = new ArrayList();
  /**
   * -1 means no time has been recorded; the client treats any negative value as inside its 1000 ms
   * window.
   */
  public long lastPromptTime = -1L;
  public boolean recentlyAllowed = false;

  public LocationPrompt(
      MainActivity activity, PromptPresenter promptPresenter) {
    this.activity = activity;
    this.presenter = promptPresenter;
  }
}
