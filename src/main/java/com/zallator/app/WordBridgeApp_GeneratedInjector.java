package com.zallator.app;

/**
 * Injector used between WordBridgeApp and the Hilt generated component
 * superclass.
 */
public interface WordBridgeApp_GeneratedInjector {
  /**
   * SingletonC implements this interface, so the root application component injects WordBridgeApp.
   */
  void injectWordBridgeApp(WordBridgeApp wordBridgeApp);
}
