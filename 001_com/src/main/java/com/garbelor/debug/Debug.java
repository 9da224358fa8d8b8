package com.garbelor.debug;

import sfs2x.client.core.BaseEvent;

/**
 * Writes the client's log lines to standard error.
 */
public class Debug {

	public static void e(String tag, String msg) {
		System.err.println(tag + " : " + msg);
	}

	/**
	 * Logs the type of a SmartFox event and its arguments.
	 */
	public static void printPacket(BaseEvent event) {
		e("SFS", event.getType() + " " + event.getArguments());
	}
}
