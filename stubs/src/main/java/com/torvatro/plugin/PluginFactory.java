// Stand-in for the media server's plug-in factory: makes a plug-in's root for each user.
package com.torvatro.plugin;

public interface PluginFactory {

	String getPluginName();

	PluginRoot makePluginForUser (String user);
}
