// Stand-in for the media server's image scaler: decodes with ImageIO, turns the picture, fits it
// to the box asked for and encodes it as JPEG.
package com.torvatro.util;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

public class ImageSizer {

	public static byte[] scaleImage (String user, String path, int width, int height, int pixelWidth, int pixelHeight, int rotate, boolean keepAspect)
		throws IOException
	{
		InputStream in = new SafeFileInputStream (user, new File (path));
		try {
			return scaleImage (in.readAllBytes(), width, height, pixelWidth, pixelHeight, rotate, keepAspect);
		} finally {
			in.close();
		}
	}

	/**
	 * Turns the picture counter-clockwise by rotate degrees and fits it inside width x height,
	 * keeping its aspect (widened by pixelHeight/pixelWidth) when keepAspect is set. An image
	 * that ImageIO can't read gives an empty array.
	 */
	public static byte[] scaleImage (byte[] data, int width, int height, int pixelWidth, int pixelHeight, int rotate, boolean keepAspect)
		throws IOException
	{
		BufferedImage image = ImageIO.read (new ByteArrayInputStream (data));
		if (image == null)
			return new byte[0];
		boolean sideways = (rotate % 180) != 0;
		int turnedWidth = sideways ? image.getHeight() : image.getWidth();
		int turnedHeight = sideways ? image.getWidth() : image.getHeight();
		int outWidth = width;
		int outHeight = height;
		if (keepAspect) {
			double shownWidth = turnedWidth * (double)pixelHeight / pixelWidth;
			double scale = Math.min (width / shownWidth, (double)height / turnedHeight);
			outWidth = Math.max (1, (int)Math.round (shownWidth * scale));
			outHeight = Math.max (1, (int)Math.round (turnedHeight * scale));
		}
		BufferedImage out = new BufferedImage (outWidth, outHeight, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = out.createGraphics();
		g.setRenderingHint (RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.translate (outWidth / 2.0, outHeight / 2.0);
		g.scale ((double)outWidth / turnedWidth, (double)outHeight / turnedHeight);
		g.rotate (-Math.toRadians (rotate));
		g.translate (-image.getWidth() / 2.0, -image.getHeight() / 2.0);
		g.drawImage (image, 0, 0, null);
		g.dispose();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ImageIO.write (out, "jpg", bytes);
		return bytes.toByteArray();
	}
}
