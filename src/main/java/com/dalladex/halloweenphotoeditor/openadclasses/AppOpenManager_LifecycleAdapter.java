/*
 * Forwards lifecycle events to AppOpenManager. Only ON_START reaches observer.onStart, and ON_ANY
 * passes do nothing. With a MethodCallsLogger, bit 1 stored under "onStart" marks the call so that
 * a repeat dispatch is skipped.
 */
package com.dalladex.halloweenphotoeditor.openadclasses;

import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.MethodCallsLogger;

import appopen.AppOpenManager;

import java.util.HashMap;

public class AppOpenManager_LifecycleAdapter {
  public final AppOpenManager observer;

  public AppOpenManager_LifecycleAdapter(AppOpenManager observer) {
    this.observer = observer;
  }

  public final void callMethods(Event event, boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Event.ON_START) {
        if (hasLogger) {
            // Record the call; skip it if onStart was already dispatched
            HashMap calledMethods = logger.a;
            Integer previousMask = (Integer) calledMethods.get("onStart");
            // Example: with no entry, mask is 0, wasCalled is false, 1 is stored and onStart runs.
            // The next call reads 1 and returns.
            int mask = previousMask != null ? previousMask : 0;
            boolean wasCalled = (mask & 1) != 0;
            calledMethods.put("onStart", mask | 1);
            if (wasCalled)
                return;
        }
        observer.onStart();
    }
  }
}
