// Stand-in for the media server's root: the one node that plug-in roots are shared under.
package com.torvatro.calypso;

public class Root {

	private static final TreeNode root = new TreeNode (null);

	public static TreeNode getRoot() {
		return root;
	}
}
