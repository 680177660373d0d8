// Stand-in for the media server's per-user file stream: the user's access check is not rebuilt.
package com.torvatro.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class SafeFileInputStream extends FileInputStream {

	public SafeFileInputStream (String user, File file)
		throws FileNotFoundException
	{
		super (file);
	}
}
