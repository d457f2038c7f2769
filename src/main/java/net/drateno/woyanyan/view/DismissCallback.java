/*
 * Declares one void callback method, onDismiss, which takes no arguments.
 */
package net.drateno.woyanyan.view;

public interface DismissCallback {
  void onDismiss();
}
