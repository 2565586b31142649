/*
 * Supplies UnauthorizedEvents objects, which take no dependencies. The factory has no state, and
 * create returns the single instance held in InstanceHolder.
 */
package com.zallator.app.auth;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class UnauthorizedEvents_Factory implements Factory<UnauthorizedEvents> {
  @Override
  public UnauthorizedEvents get() {
    // Nothing is cached, so two get calls return two distinct UnauthorizedEvents objects.
    return newInstance();
  }

  public static UnauthorizedEvents_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UnauthorizedEvents newInstance() {
    return new UnauthorizedEvents();
  }

  private static final class InstanceHolder {
    private static final UnauthorizedEvents_Factory INSTANCE = new UnauthorizedEvents_Factory();
  }
}
