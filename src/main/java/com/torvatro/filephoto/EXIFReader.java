/*
 * Reads a JPEG file's metadata once, at construction, through a SafeFileInputStream opened for the
 * given user, and caches the EXIF directory. Each getter reads one tag from that cached directory.
 * On any exception a getter logs at a debug level and returns null, or 0 for orientation, instead
 * of throwing.
 */
package com.torvatro.filephoto;

import com.drew.imaging.jpeg.JpegMetadataReader;
import com.drew.imaging.jpeg.JpegProcessingException;
import com.drew.metadata.Metadata;
import com.drew.metadata.exif.ExifDirectory;
import com.torvatro.util.Debug;
import com.torvatro.util.SafeFileInputStream;

import java.io.File;
import java.io.IOException;
import java.util.Date;

/**
 * Provide simple accessor for getting EXIF data out of a file.
 */
public class EXIFReader {

    /**
     * The file is kept only so that log messages can name it.
     */
    File file;
    Metadata metadata;
    ExifDirectory exifDirectory;
    
    public EXIFReader (String aUser, File file)
        throws Exception
    {
        this.file = file;
        try {
            // The stream is opened on behalf of aUser; a failure here is logged with the user name
            // at level 1.
            metadata = JpegMetadataReader.readMetadata (new SafeFileInputStream (aUser, file));
        } catch (JpegProcessingException e) {
            Debug.println (2, "EXIFReader: Couldn't process jpeg in file " + file);
            // Both failure kinds are rethrown as plain Exception carrying only the message, so
            // callers can only catch Exception.
            throw new Exception (e.getMessage());
        } catch (IOException e) {
            Debug.println (1, "EXIFReader: user " + aUser + " couldn't open file " + file);
            throw new Exception (e.getMessage());
        }
        
        // cache the directory object
        exifDirectory = (ExifDirectory)metadata.getDirectory (ExifDirectory.class);
    }

    public String getCaption () {
    	try {
    		// Caption and title both read the user-comment tag, so the two getters return the same
    		// text.
    		return exifDirectory.getDescription (ExifDirectory.TAG_USER_COMMENT);           
    	} catch (Exception e) {
			Debug.println (8, "EXIFReader.getCaption: Can't read caption for " + file);
			return null;
		}
    }
    
    public int getOrientation () {
    	try {
    		// A failure yields 0, which callers such as FilePhoto treat like any unrecognised
    		// orientation, meaning no rotation.
    		return exifDirectory.getInt (ExifDirectory.TAG_ORIENTATION);
    	} catch (Exception e) {
			Debug.println (1, "EXIFReader.getOrientation: Can't read orientation for " + file);
			return 0;
		}
    }

    public String getTitle () {
    	try {
    		return exifDirectory.getDescription (ExifDirectory.TAG_USER_COMMENT);           
    	} catch (Exception e) {
			Debug.println (8, "EXIFReader.getTitle: Can't read title for " + file);
			return null;
		}
    }

    public Date getModificationDate () {
    	try {
    		// DATETIME, DATETIME_ORIGINAL and DATETIME_DIGITIZED feed the modification, taken and
    		// import dates respectively.
    		return exifDirectory.getDate (ExifDirectory.TAG_DATETIME);           
    	} catch (Exception e) {
			Debug.println (8, "EXIFReader.getModificationDate: Can't read modification date for " + file);
			return null;
		}
    }

    public Date getTakenDate () {
    	try {
    		return exifDirectory.getDate (ExifDirectory.TAG_DATETIME_ORIGINAL);           
    	} catch (Exception e) {
			Debug.println (8, "EXIFReader.getTakenDate: Can't get capture date for " + file);
			return null;
		}
    }

    public Date getImportDate () {
    	try {
    		return exifDirectory.getDate (ExifDirectory.TAG_DATETIME_DIGITIZED);           
    	} catch (Exception e) {
			Debug.println (8, "EXIFReader.getImportDate: Can't get import date for " + file);
			return null;
		}
    }

  
    public byte[] getThumbnail () {
		// Null is returned when the directory reports no embedded thumbnail, before any read is
		// attempted.
		if (!exifDirectory.containsThumbnail())
			return null;

		try {
			return exifDirectory.getThumbnailData();
    	} catch (Exception e) {
			Debug.println (8, "EXIFReader.getThumbnail: Can't read thumbnail for " + file);
			return null;
		}
    }
}
