/*
 * A plugin factory registered under the name "FilePhoto" that builds one FilePhotoRoot per user
 * beneath the global root.
 */
package com.torvatro.filephoto;

import com.torvatro.calypso.Root;
import com.torvatro.plugin.AbstractPluginFactory;
import com.torvatro.plugin.PluginRoot;
import com.torvatro.util.Debug;

public class FilePhotoFactory extends AbstractPluginFactory {

    ////////////////////////////////////////////////////////////////////
    // Constructor
    ////////////////////////////////////////////////////////////////////

	public FilePhotoFactory (){
		super("FilePhoto");
	}

    public PluginRoot makePluginForUser (String user) {
         Debug.println (1, "FilePhotoFactory: about to create new root for user " + user);
         try {
             return new FilePhotoRoot (user, Root.getRoot(), this);
         } catch (Exception e) {
             Debug.println (1, "FilePhotoFactory: exception creating new root", e);
             // Creation failures are logged with the exception, and the caller gets null rather
             // than an exception.
             return null;
         }
    }


}
