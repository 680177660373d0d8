// Stand-in for the media server's plug-in root: the node that a user's share hangs from.
package com.torvatro.plugin;

import com.torvatro.calypso.TreeNode;

import java.util.List;

public interface PluginRoot {

	String getName();

	String getContentType();

	List getItems();

	TreeNode lookup (String path);
}
