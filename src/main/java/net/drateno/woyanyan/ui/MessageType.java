/*
 * Three constants, HINT, DATA and MSG, in that ordinal order.
 */
package net.drateno.woyanyan.ui;

enum MessageType {
	HINT, DATA, MSG;

	private MessageType() {
	}
}
