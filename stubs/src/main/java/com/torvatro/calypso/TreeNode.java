// Stand-in for the media server's tree node: a named node with a parent and a list of children.
package com.torvatro.calypso;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TreeNode {

	protected String name;
	protected TreeNode parent;
	protected List items = new ArrayList();

	public TreeNode (TreeNode parent) {
		this.parent = parent;
	}

	public String getName() {
		return name;
	}

	public List getItems() {
		return items;
	}

	/** The user whose tree this is: asked of the parent, up to the plug-in root. */
	public String getUser() {
		return (parent == null) ? null : parent.getUser();
	}

	public String pathComponent() {
		return name;
	}

	public boolean hasPathComponent (String component) {
		return component.equals (pathComponent());
	}

	/** Finds the node at a "/"-separated path below this one, or null. */
	public TreeNode lookup (String path) {
		TreeNode node = this;
		String[] components = path.split ("/");
		for (int c = 0; (node != null) && (c < components.length); c++) {
			if (components[c].length() == 0)
				continue;
			TreeNode found = null;
			Iterator i = node.items.iterator();
			while ((found == null) && i.hasNext()) {
				TreeNode child = (TreeNode)i.next();
				if (child.hasPathComponent (components[c]))
					found = child;
			}
			node = found;
		}
		return node;
	}
}
