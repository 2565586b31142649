package com.zallator.app;

/**
 * Injector used between MainActivity and the Hilt generated component
 * superclass.
 */
public interface MainActivity_GeneratedInjector {
  /**
   * ActivityC implements this interface, which is how the activity component injects
   * MainActivity's fields.
   */
  void injectMainActivity(MainActivity mainActivity);
}
