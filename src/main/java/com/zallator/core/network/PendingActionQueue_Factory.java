/*
 * Stateless factory whose get builds a new PendingActionQueue on each call. create returns one
 * shared factory held in a lazily initialized nested class.
 */
package com.zallator.core.network;

import dagger.internal.Factory;

public final class PendingActionQueue_Factory implements Factory<PendingActionQueue> {
  @Override
  public PendingActionQueue get() {
    return newInstance();
  }

  public static PendingActionQueue_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PendingActionQueue newInstance() {
    return new PendingActionQueue();
  }

  private static final class InstanceHolder {
    private static final PendingActionQueue_Factory INSTANCE = new PendingActionQueue_Factory();
  }
}
