// Stand-in for the media server's per-user plug-in preferences: read from the Java system
// properties named <user>.<plugin>.<key>. No file, no UI.
package com.torvatro.util;

public class TiVoDesktopPrefs {

	private static final TiVoDesktopPrefs instance = new TiVoDesktopPrefs();

	public static TiVoDesktopPrefs getInstance() {
		return instance;
	}

	/** Null when the preference is unset. */
	public String getString (String user, String plugin, String key) {
		return System.getProperty (user + "." + plugin + "." + key);
	}

	public boolean getBoolean (String user, String plugin, String key, boolean defaultValue) {
		String value = getString (user, plugin, key);
		return (value == null) ? defaultValue : Boolean.valueOf (value).booleanValue();
	}
}
