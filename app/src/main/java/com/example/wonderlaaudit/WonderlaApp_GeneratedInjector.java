/*
 * Interface with one method taking a WonderlaApp, with no implementation shown.
 */
package com.example.wonderlaaudit;

public interface WonderlaApp_GeneratedInjector {
  void injectWonderlaApp(WonderlaApp wonderlaApp);
}
