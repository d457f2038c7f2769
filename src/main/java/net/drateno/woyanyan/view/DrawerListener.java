/*
 * A pair of void, no-argument callbacks, one for opening and one for closing.
 */
package net.drateno.woyanyan.view;

public interface DrawerListener {
    void onOpen();
    void onClose();
}
