/*
 * Supplies FileDir's three construction hooks: the image filename filter, a FilePhoto for each
 * matching file, and a FilePhotoDir for each subdirectory, so shared folders are walked
 * recursively.
 */
package com.torvatro.filephoto;

import com.torvatro.calypso.FileDir;
import com.torvatro.calypso.TreeNode;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;

/**
 * Represents a directory of FilePhoto objects.
 */
public class FilePhotoDir extends FileDir {
 
	public FilePhotoDir (String filename, TreeNode newParent)
  		throws IOException 
  	{
		super (filename, newParent);
	}

	public FilePhotoDir (File file, TreeNode newParent)
  		throws IOException 
  	{
  		super (file, newParent);
  	}

  	protected FilenameFilter getLeafFileFilter() {
  		return new FilePhoto.ImageFileFilter();
  	}

	protected TreeNode getLeafFileNode (File file, TreeNode newParent)
		throws IOException
	{
		return new FilePhoto (file, newParent);
	}

	protected TreeNode getDirFileNode (File file, TreeNode newParent)
		throws IOException
	{
		// Subdirectories get this same class, so the same filter and leaf type apply at every
		// depth.
		return new FilePhotoDir (file, newParent);
	}

}
