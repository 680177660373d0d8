// Example start: plays the media server's part for one user. It makes the user's share through
// FilePhotoFactory and lists it; given a photo's path below the share, a box, a clockwise rotation
// and an output file, it also asks the photo for a JPEG and writes it there.
// Usage: ExampleHost user [path width height rotation output]
package com.torvatro.server;

import com.torvatro.calypso.CalypsoRequest;
import com.torvatro.calypso.Photo;
import com.torvatro.calypso.TreeNode;
import com.torvatro.filephoto.FilePhotoFactory;
import com.torvatro.plugin.PluginRoot;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Iterator;
import java.util.List;

public class ExampleHost {

	public static void main (String[] args) throws Exception {
		PluginRoot root = new FilePhotoFactory().makePluginForUser (args[0]);
		if (root == null) {
			System.out.println ("No share could be made for " + args[0]);
			System.exit (1);
		}
		System.out.println (root.getName() + " (" + root.getContentType() + ")");
		list (root.getItems(), "");
		if (args.length < 6)
			return;

		TreeNode node = root.lookup (args[1]);
		if (!(node instanceof Photo)) {
			System.out.println ("No photo at " + args[1]);
			System.exit (1);
		}
		CalypsoRequest request = new CalypsoRequest (Integer.parseInt (args[2]), Integer.parseInt (args[3]), 0, 0, Integer.parseInt (args[4]));
		HTTPResponse response = ((Photo)node).getResponse (request);
		Files.copy (response.getInputStream(), new File (args[5]).toPath(), StandardCopyOption.REPLACE_EXISTING);
		System.out.println (response.getReturnCode() + " " + response.getContentType() + " " + response.getContentLength() + " bytes -> " + args[5]);
	}

	private static void list (List items, String path) {
		Iterator i = items.iterator();
		while (i.hasNext()) {
			TreeNode node = (TreeNode)i.next();
			String nodePath = path + "/" + node.pathComponent();
			if (node instanceof Photo) {
				Photo photo = (Photo)node;
				System.out.println (nodePath + "  \"" + photo.getName() + "\"  " + photo.majorType + "/" + photo.minorType
					+ "  taken " + photo.getTakenDate() + "  modified " + photo.getModificationDate());
			} else {
				System.out.println (nodePath + "/  \"" + node.getName() + "\"  folder");
				list (node.getItems(), nodePath);
			}
		}
	}
}
