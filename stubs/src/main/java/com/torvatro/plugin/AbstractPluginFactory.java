// Stand-in for the media server's plug-in factory base: holds the plug-in's name.
package com.torvatro.plugin;

public abstract class AbstractPluginFactory implements PluginFactory {

	private String pluginName;

	public AbstractPluginFactory (String pluginName) {
		this.pluginName = pluginName;
	}

	public String getPluginName() {
		return pluginName;
	}
}
