// Stand-in for the media server's plug-in root base: the user's shared folders, read from the
// preferences, and the items built from them, published under the host's root.
package com.torvatro.plugin;

import com.torvatro.calypso.TreeNode;
import com.torvatro.util.TiVoDesktopPrefs;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractPluginRoot extends TreeNode implements PluginRoot {

	public Long id;
	protected String user;
	protected PluginFactory factory;
	protected String contentType;
	protected String sourceFormat;
	protected List sharedItemNames;
	protected boolean shareAll = false;

	public AbstractPluginRoot (String user, TreeNode parent, PluginFactory factory, String contentType, String sourceFormat)
		throws Exception
	{
		super (parent);
		this.user = user;
		this.factory = factory;
		this.contentType = contentType;
		this.sourceFormat = sourceFormat;
		readSharedItemNames();
	}

	private void readSharedItemNames() {
		sharedItemNames = new ArrayList();
		String folders = TiVoDesktopPrefs.getInstance().getString (user, getPluginName(), "SharedFolders");
		if (folders != null) {
			String[] paths = folders.split (File.pathSeparator);
			for (int i = 0; i < paths.length; i++)
				if (paths[i].length() > 0)
					sharedItemNames.add (paths[i]);
		}
	}

	/** Called by the host when the user's preferences change: reads the shared folders again and rebuilds. */
	public void preferencesChanged() {
		readSharedItemNames();
		rebuild();
	}

	public String getUser() {
		return user;
	}

	public String getPluginName() {
		return factory.getPluginName();
	}

	public String getContentType() {
		return contentType;
	}

	public TreeNode findItemNamed (String itemName) {
		Iterator i = items.iterator();
		while (i.hasNext()) {
			TreeNode item = (TreeNode)i.next();
			if (itemName.equals (item.getName()))
				return item;
		}
		return null;
	}

	/** Publishes this root under its parent, once, while it has items; withdraws it when it has none. */
	protected void updateSharing() {
		if ((parent != null) && items.isEmpty())
			parent.getItems().remove (this);
		else if ((parent != null) && !parent.getItems().contains (this))
			parent.getItems().add (this);
	}

	protected void setShareAll (boolean shareAll) {
		this.shareAll = shareAll;
	}

	protected abstract void rebuild();

	protected abstract String defaultSharingName();
}
