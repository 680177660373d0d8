// Compile-time stand-in for a JDK class that no longer exists: the metadata library names it in an
// overload of JpegMetadataReader.readMetadata that this project never calls.
package com.sun.image.codec.jpeg;

public interface JPEGDecodeParam {
}
