// Stand-in for the media server's HTTP response: what a node answers, before the server sends it.
package com.torvatro.server;

import java.io.InputStream;

public class HTTPResponse {

	private int returnCode;
	private String contentType;
	private long contentLength;
	private InputStream inputStream;

	public int getReturnCode() {
		return returnCode;
	}

	public void setReturnCode (int returnCode) {
		this.returnCode = returnCode;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType (String contentType) {
		this.contentType = contentType;
	}

	public long getContentLength() {
		return contentLength;
	}

	public void setContentLength (long contentLength) {
		this.contentLength = contentLength;
	}

	public InputStream getInputStream() {
		return inputStream;
	}

	public void setInputStream (InputStream inputStream) {
		this.inputStream = inputStream;
	}
}
