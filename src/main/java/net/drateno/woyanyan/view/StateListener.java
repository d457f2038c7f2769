/*
 * Three no-argument callbacks, for start, stop and reset.
 */
package net.drateno.woyanyan.view;

public interface StateListener {
    void onStart();

    void onStop();

    void onReset();
}
