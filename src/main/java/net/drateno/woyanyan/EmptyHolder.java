/*
 * Declares a final class with no members, so it holds no state or behaviour.
 */
package net.drateno.woyanyan;

public final class EmptyHolder {
}
