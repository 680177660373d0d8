// Stand-in for the media server's log: prints to standard error the messages whose level is at
// most the system property "debug" (default 0: quiet).
package com.torvatro.util;

public class Debug {

	public static void println (int level, String text) {
		if (level <= Integer.getInteger ("debug", 0).intValue())
			System.err.println (text);
	}

	public static void println (String text) {
		println (1, text);
	}

	public static void println (int level, String text, Throwable t) {
		println (level, text + ": " + t);
	}
}
