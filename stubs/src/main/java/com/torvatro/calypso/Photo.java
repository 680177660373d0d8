// Stand-in for the media server's photo node: a leaf with a MIME type that answers photo requests.
package com.torvatro.calypso;

import com.torvatro.server.HTTPResponse;

import java.io.IOException;
import java.util.Date;

public abstract class Photo extends TreeNode {

	public String majorType;
	public String minorType;

	public Photo (TreeNode parent) {
		super (parent);
	}

	public abstract Date getModificationDate();

	public abstract Date getTakenDate();

	public abstract Date getImportDate();

	public abstract HTTPResponse getResponse (CalypsoRequest request) throws IOException;
}
