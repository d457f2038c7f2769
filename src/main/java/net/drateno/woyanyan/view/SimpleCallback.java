/*
 * Declares one void callback method, onCall, which takes no arguments.
 */
package net.drateno.woyanyan.view;

/**
 * SimpleCallback 简单的回调
 * 
 */
public interface SimpleCallback {
  void onCall();
}
