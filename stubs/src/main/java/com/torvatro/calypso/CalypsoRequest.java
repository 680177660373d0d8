// Stand-in for the media server's photo request: the box asked for, the client's pixel shape
// (0 when none is given) and a clockwise rotation of 0, 90, 180 or 270.
package com.torvatro.calypso;

public class CalypsoRequest {

	private int width, height, pixelWidth, pixelHeight, rotate;

	public CalypsoRequest (int width, int height, int pixelWidth, int pixelHeight, int rotate) {
		this.width = width;
		this.height = height;
		this.pixelWidth = pixelWidth;
		this.pixelHeight = pixelHeight;
		this.rotate = rotate;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getPixelWidth() {
		return pixelWidth;
	}

	public int getPixelHeight() {
		return pixelHeight;
	}

	public int getRotate() {
		return rotate;
	}
}
