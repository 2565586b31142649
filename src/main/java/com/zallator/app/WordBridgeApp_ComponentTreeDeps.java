/*
 * Declares an empty final class with no fields or methods.
 */
package com.zallator.app;

public final class WordBridgeApp_ComponentTreeDeps {
}
