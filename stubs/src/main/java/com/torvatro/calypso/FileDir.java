// Stand-in for the media server's folder node: one child for each subfolder and each accepted file.
package com.torvatro.calypso;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Arrays;

public abstract class FileDir extends TreeNode {

	public FileDir (String filename, TreeNode parent)
		throws IOException
	{
		this (new File (filename), parent);
	}

	public FileDir (File dir, TreeNode parent)
		throws IOException
	{
		super (parent);
		if (!dir.isDirectory() || !dir.canRead())
			throw new IOException ("not a readable directory: " + dir);
		name = dir.getName();
		File[] files = dir.listFiles();
		Arrays.sort (files);
		FilenameFilter filter = getLeafFileFilter();
		for (int i = 0; i < files.length; i++) {
			if (files[i].isDirectory())
				items.add (getDirFileNode (files[i], this));
			else if (filter.accept (dir, files[i].getName()))
				items.add (getLeafFileNode (files[i], this));
		}
	}

	protected abstract FilenameFilter getLeafFileFilter();

	protected abstract TreeNode getLeafFileNode (File file, TreeNode parent) throws IOException;

	protected abstract TreeNode getDirFileNode (File file, TreeNode parent) throws IOException;
}
