/*
 * Per-user plugin root that gives each instance a unique numeric id and builds its items as one
 * FilePhotoDir per shared name. Each rebuild re-reads the titles-as-filenames preference into a
 * static flag, which FilePhoto reads through areTitlesFilenames.
 */
package com.torvatro.filephoto;

import com.torvatro.calypso.TreeNode;
import com.torvatro.plugin.AbstractPluginRoot;
import com.torvatro.plugin.PluginFactory;
import com.torvatro.util.Debug;
import com.torvatro.util.SystemUtilities;
import com.torvatro.util.TiVoDesktopPrefs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public class FilePhotoRoot extends AbstractPluginRoot {

    /**
     * Counter shared by all instances and starting at 1; each constructor takes the current value
     * and then advances it.
     */
    private static Long rootID = new Long (1);
    /**
     * Static, so the most recent rebuild for any user sets this flag for every FilePhoto.
     */
    private static boolean titlesAreFilenames = false;

    // class methods
	public static boolean areTitlesFilenames() {
		return titlesAreFilenames;
	}
	
    ////////////////////////////////////////////////////////////////////
    // Constructor
    ////////////////////////////////////////////////////////////////////
    
    public FilePhotoRoot (String userName, TreeNode theParent, PluginFactory theFactory)
        throws Exception, IOException
    {
        super (userName, theParent, theFactory, "x-tivo-container", "tivo-photos");

        if ((name == null) || (name.length() == 0))
            name = defaultSharingName();

        // Taking the class lock keeps two concurrent constructions from reading the same id before
        // the counter advances.
        synchronized (FilePhotoRoot.class) {
        	id = rootID;
        	rootID = new Long (id.longValue() + 1);
        }

		shareAll = true;
		
		rebuild();
 
 		Debug.println (3, "FilePhotoRoot: new user id: " + id + " name: " + getName());
	}

    ////////////////////////////////////////////////////////////////////
    // Namespace class overrides
    ////////////////////////////////////////////////////////////////////

    protected synchronized void rebuild() {
 
		TiVoDesktopPrefs prefs = TiVoDesktopPrefs.getInstance();
		titlesAreFilenames = prefs.getBoolean (user, getPluginName(), "ForceTitlesToFilenames", false);
 	                
        // rebuild share set
        if (sharedItemNames == null || sharedItemNames.size() == 0) {
        	// With no shared names the root gets an empty item list, but sharing state is still
        	// updated.
        	items = new ArrayList();
        	updateSharing();
        	return;
        }
        ArrayList newItems = new ArrayList (sharedItemNames.size());
        Iterator i = sharedItemNames.iterator();
        while (i.hasNext()) {
            String filename = (String)i.next();

            findItemNamed (filename);
            try {

                // An IOException only skips this name, so the other shared names are still added.
                newItems.add (new FilePhotoDir (filename, this));
                Debug.println (3, "FilePhotoRoot.rebuild: adding new shared file " + filename);
            } catch (IOException e) {
                Debug.println (3, "FilePhotoRoot.rebuild: failed adding file " + filename + " because " + e.getMessage());
            }
        }
        items = newItems;

        updateSharing();
    }

    // default name for this user's share
    protected String defaultSharingName() {
        return SystemUtilities.actualUserName (user) + "'s Files on " + SystemUtilities.hostname();
    }

	/**
	 * The empty override ignores callers, so shareAll keeps the true value set in the constructor.
	 */
	protected void setShareAll (boolean bShareAll) {
		// override in order to do nothing.  We are always sharing all the photos that we can find
		// on the disk.
	}


}
