/*
 * Checked exception that connect and isConnected throw for unsupported tags.
 */
package net.drateno.core;

public class UnsupportedCardException extends Exception {

}
