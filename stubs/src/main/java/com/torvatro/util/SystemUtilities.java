// Stand-in for the media server's system helpers: account and host names.
package com.torvatro.util;

import java.net.InetAddress;

public class SystemUtilities {

	public static String actualUserName (String user) {
		return user;
	}

	public static String hostname() {
		try {
			return InetAddress.getLocalHost().getHostName();
		} catch (Exception e) {
			return "localhost";
		}
	}
}
