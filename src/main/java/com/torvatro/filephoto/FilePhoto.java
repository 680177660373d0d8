package com.torvatro.filephoto;

import com.torvatro.calypso.CalypsoRequest;
import com.torvatro.calypso.Photo;
import com.torvatro.calypso.TreeNode;
import com.torvatro.server.HTTPResponse;
import com.torvatro.util.Debug;
import com.torvatro.util.ImageSizer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Date;

/**
 * Represents a photo backed by a single image file.
 */
public class FilePhoto extends Photo {

    /** The backing file for this photo. */
    public File file;
    public String title;
    public String caption;
    public Date modificationDate = null;
    public Date importDate = null;
    public Date takenDate = null;
    public int rotate = 0;
 
    /**
     * FilePhoto has a FilenameFilter so that it can be used on a FileDir
     * that accepts the kind of files that a FilePhoto represents.
     */
    public static class ImageFileFilter implements FilenameFilter {
    	public boolean accept (File dir, String name) {
    		String lower = name.toLowerCase();
    		return (lower.endsWith (".jpg") || 
    				lower.endsWith (".jpeg") ||
					lower.endsWith (".tiff") ||				
    				lower.endsWith (".tif") ||				
    				lower.endsWith (".gif") ||
    				lower.endsWith (".png") ||
    				lower.endsWith (".pct") ||
    				lower.endsWith (".pict") ||
    				lower.endsWith (".bmp"));
    	}
    }

	/**
	 * Every file is typed as image/jpeg, whatever its extension. If the EXIF read throws, the
	 * dates stay null (including modificationDate, whose lastModified fallback sits inside the
	 * try) and rotate stays 0.
	 */
	public FilePhoto (File file, TreeNode parent) {
		super (parent);
		
		// store majorType and minorType
		majorType = "image";
		minorType = "jpeg";

		// store the file
		this.file = file;

		// pull stuff from the metadata
 		try {
			EXIFReader exif = new EXIFReader (getUser(), file);
			this.name = exif.getTitle();
			modificationDate = exif.getModificationDate();
			if (modificationDate == null) {
				modificationDate = new Date (file.lastModified());
			}
			importDate = exif.getImportDate();
			takenDate = exif.getTakenDate();
			// Only EXIF orientations 3, 6 and 8 map to a rotation. Every other value, including
			// mirrored ones and the unreadable 0, means no rotation.
			switch (exif.getOrientation()) {
				case 3:
					rotate = 180;
					break;
				case 6:
					rotate = 270;
					break;
				case 8:
					rotate = 90;
					break;
				default:
					rotate = 0;
					break;
			}
		}
		catch (Exception e) {
			Debug.println ("FilePhoto: unable to initialize from file " + file);			
		}
		
		// default name is to chop the extension off the filename
		if ((name == null) || (name.length() == 0) || name.equals ("ASCII") || FilePhotoRoot.areTitlesFilenames()) {
			String filename = file.getName();
			int pos = filename.lastIndexOf ('.');
			// pos > 0 keeps a leading-dot name whole: ".hidden" stays ".hidden", while "a.b.jpg"
			// becomes "a.b".
			if (pos > 0)
				this.name = filename.substring (0, pos);
			else
				this.name = filename;
		}
	}
	
    public Date getModificationDate() {
    	return modificationDate;
    }

    public Date getTakenDate() {
    	return takenDate;
    }

    public Date getImportDate() {
    	return importDate;
    }

	public HTTPResponse getResponse (CalypsoRequest request)
		throws IOException	
	{
		// Requested size and pixel dimensions
		byte[] data = null;
		int sourceWidth = request.getWidth();
		int sourceHeight = request.getHeight();
		int targetWidth = request.getPixelWidth();
		int targetHeight = request.getPixelHeight();
		
        // Fall back to 1x1 pixel dimensions when none were given
        if (targetWidth <= 0 || targetHeight <= 0) {
        	targetWidth = 1;
        	targetHeight = 1;
        }
        
		int rotatedcw = request.getRotate();
		
		// a requested clockwise rotation is turned into counter-clockwise degrees before being
		// combined with the file's own orientation
		if (rotatedcw != 0) {
			rotatedcw = 360 - rotatedcw;
		}
		// Example: file rotate 90 with a request of 90 gives 90 + 270 = 360, which becomes 0.
		int rotation = (rotate + rotatedcw) % 360;

    	// we first try to get the thumbnail from the file, but only if the
    	// user is requesting a small image.  Otherwise, we resize the image
		// at full size.
    	if ((sourceWidth <= 240) || (sourceHeight <= 240)) {
    		try {
				EXIFReader exif = new EXIFReader (getUser(), file);
				byte[] thumbSource = exif.getThumbnail();
				if (thumbSource != null)
					data = ImageSizer.scaleImage (thumbSource, sourceWidth, sourceHeight, targetWidth, targetHeight, rotation, true);
			} catch (Exception e) {
				Debug.println (1, "FilePhoto.getResponse: unable to get thumbnail from " + file);
			}
			    	
    	}
    	if (data == null) {
    		data = ImageSizer.scaleImage (getUser(), file.getAbsolutePath(), sourceWidth, sourceHeight, targetWidth, targetHeight, rotation, true);
    	}
		
		HTTPResponse response = new HTTPResponse();
		// Empty output still sends headers and an empty body, but with code 500.
		if (data.length == 0)
			response.setReturnCode (500);
		else
			response.setReturnCode (200);
		response.setContentType ("image/jpeg");
		response.setContentLength (data.length);
		response.setInputStream (new ByteArrayInputStream (data));
		return response;
	}

    /**
     * The path segment includes the extension, unlike the default display name.
     */
    public String pathComponent() {
    	return file.getName();
    }

    public boolean hasPathComponent (String name) {
    	return name.equals (file.getName());
    }

}
