/*
 * Tests the file photo plug-in against the images under src/test/resources/photos. The helpers
 * build a fresh root for user "tester" by setting the SharedFolders system property, which the
 * preferences read, and asking FilePhotoFactory for the root; photos are then found by path below
 * it. The tests cover the folder tree, the names, dates and rotation read from the files, JPEGs
 * fitted to a requested box and turned, and a 500 answer for a file that can't be decoded.
 */
package com.torvatro.filephoto;

import static org.junit.jupiter.api.Assertions.*;

import com.torvatro.calypso.CalypsoRequest;
import com.torvatro.calypso.Root;
import com.torvatro.calypso.TreeNode;
import com.torvatro.server.HTTPResponse;
import com.torvatro.util.SystemUtilities;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import javax.imageio.ImageIO;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FilePhotoTest {

	/**
	 * The path is relative, so it resolves against the working directory and the tests must run
	 * from the project root.
	 */
	static final File PHOTOS = new File ("src/test/resources/photos");

	/**
	 * System properties outlive a test within the JVM, so both preferences are cleared to keep one
	 * test's settings from leaking into the next.
	 */
	@AfterEach
	void clearPreferences() {
		System.clearProperty ("tester.FilePhoto.SharedFolders");
		System.clearProperty ("tester.FilePhoto.ForceTitlesToFilenames");
	}

	/**
	 * Null clears the property, which gives a root with no shared folders; every call makes a new
	 * root.
	 */
	static FilePhotoRoot share (String folders) {
		if (folders == null)
			System.clearProperty ("tester.FilePhoto.SharedFolders");
		else
			System.setProperty ("tester.FilePhoto.SharedFolders", folders);
		return (FilePhotoRoot)new FilePhotoFactory().makePluginForUser ("tester");
	}

	/**
	 * The root's top item is named after the shared folder, so paths start with "photos/".
	 */
	static FilePhoto photo (String path) {
		return (FilePhoto)share (PHOTOS.getPath()).lookup ("photos/" + path);
	}

	static List components (TreeNode node) {
		List names = new ArrayList();
		for (Iterator i = node.getItems().iterator(); i.hasNext();)
			names.add (((TreeNode)i.next()).pathComponent());
		return names;
	}

	/**
	 * The pixel shape is passed as 0, 0. The method checks for a 200 JPEG answer before it returns
	 * the whole body.
	 */
	static byte[] serve (FilePhoto photo, int width, int height, int rotate) throws Exception {
		HTTPResponse response = photo.getResponse (new CalypsoRequest (width, height, 0, 0, rotate));
		assertEquals (200, response.getReturnCode());
		assertEquals ("image/jpeg", response.getContentType());
		return response.getInputStream().readAllBytes();
	}

	static BufferedImage image (byte[] data) throws Exception {
		return ImageIO.read (new ByteArrayInputStream (data));
	}

	@Test
	void sharesEachFolderAsATreeOfImageFiles() {
		// The "missing" folder yields no item, so the root holds only the photos folder.
		FilePhotoRoot root = share (PHOTOS.getPath() + File.pathSeparator + "missing");
		assertEquals ("tester's Files on " + SystemUtilities.hostname(), root.getName());
		assertTrue (Root.getRoot().getItems().contains (root));
		assertEquals (1, root.getItems().size());
		TreeNode dir = (TreeNode)root.getItems().get (0);
		assertInstanceOf (FilePhotoDir.class, dir);
		// Children come in name order, with folders listed among the files.
		assertEquals (Arrays.asList ("a.b.jpg", "beach.jpg", "o3.jpg", "o8.jpg", "sub"), components (dir));
		assertInstanceOf (FilePhoto.class, root.lookup ("photos/beach.jpg"));
		assertEquals (Arrays.asList ("shot.png"), components (root.lookup ("photos/sub")));

		FilePhotoRoot unshared = share (null);
		// Roots made one after another take consecutive ids.
		assertEquals (root.id.longValue() + 1, unshared.id.longValue());
		assertTrue (unshared.getItems().isEmpty());

		// share(null) has cleared the property, so rereading it finds no folders; the emptied root
		// is then withdrawn from the host root.
		root.preferencesChanged();
		assertTrue (root.getItems().isEmpty());
		assertFalse (Root.getRoot().getItems().contains (root));
	}

	@Test
	void readsTitleDatesAndRotationFromExif() throws Exception {
		SimpleDateFormat exifDate = new SimpleDateFormat ("yyyy:MM:dd HH:mm:ss");
		FilePhoto beach = photo ("beach.jpg");
		assertEquals ("Beach day", beach.getName());
		assertEquals (exifDate.parse ("2026:07:04 10:00:00"), beach.getTakenDate());
		assertEquals (exifDate.parse ("2026:07:05 11:00:00"), beach.getImportDate());
		assertEquals (exifDate.parse ("2026:07:06 12:00:00"), beach.getModificationDate());
		// Each file yields its own rotation in degrees, and a.b.jpg gets none.
		assertEquals (270, beach.rotate);
		assertEquals (180, photo ("o3.jpg").rotate);
		assertEquals (90, photo ("o8.jpg").rotate);
		assertEquals (0, photo ("a.b.jpg").rotate);
	}

	@Test
	void namesPhotosByFileWhenTheyHaveNoTitle() {
		FilePhoto plain = photo ("a.b.jpg");
		// Only the last extension is cut, so "a.b.jpg" gives "a.b".
		assertEquals ("a.b", plain.getName());
		assertNull (plain.getTakenDate());
		// Without an EXIF date, a JPEG's modification date falls back to the file's own time,
		// while the PNG gets none.
		assertEquals (plain.file.lastModified(), plain.getModificationDate().getTime());
		FilePhoto png = photo ("sub/shot.png");
		assertEquals ("shot", png.getName());
		assertNull (png.getModificationDate());
		// A name whose only dot is the leading one stays whole.
		assertEquals (".hidden", new FilePhoto (new File (".hidden"), share (null)).getName());

		// Forcing titles to file names overrides the EXIF title "Beach day".
		System.setProperty ("tester.FilePhoto.ForceTitlesToFilenames", "true");
		assertEquals ("beach", photo ("beach.jpg").getName());
	}

	@Test
	void servesAJpegFittedToTheBoxAndTurned() throws Exception {
		FilePhoto beach = photo ("beach.jpg");
		BufferedImage upright = image (serve (beach, 300, 300, 0));
		// A 3:4 picture fitted into 300 x 300 is limited by its height: 300 * 3 / 4 = 225 wide.
		assertEquals (225, upright.getWidth());
		assertEquals (300, upright.getHeight());
		// Two identical requests give byte-identical JPEGs.
		assertArrayEquals (serve (beach, 300, 300, 90), serve (beach, 300, 300, 90));

		FilePhoto plain = photo ("a.b.jpg");
		BufferedImage quarter = image (serve (plain, 300, 300, 90));
		assertEquals (225, quarter.getWidth());
		assertEquals (300, quarter.getHeight());
		// The pixel near the top middle shows which edge the quarter turn brings up.
		assertTrue (new Color (quarter.getRGB (112, 10)).getRed() > 200);
		// A 4:3 result fills a 320 x 240 box exactly.
		BufferedImage half = image (serve (plain, 320, 240, 180));
		assertEquals (320, half.getWidth());
		assertEquals (240, half.getHeight());
		assertTrue (new Color (half.getRGB (10, 120)).getBlue() > 200);

		Color thumbnail = new Color (image (serve (beach, 200, 150, 0)).getRGB (50, 50));
		assertTrue (thumbnail.getGreen() > 200 && thumbnail.getRed() < 60);
	}

	@Test
	void answers500ForAFileItCannotDecode (@TempDir File dir) throws Exception {
		// The broken file lives in a JUnit temporary folder, which is deleted after the test, so
		// nothing is added to the resources.
		File broken = new File (dir, "broken.jpg");
		Files.writeString (broken.toPath(), "not a picture");
		HTTPResponse response = new FilePhoto (broken, share (null)).getResponse (new CalypsoRequest (300, 300, 0, 0, 0));
		assertEquals (500, response.getReturnCode());
		assertEquals (0, response.getInputStream().readAllBytes().length);
	}
}
