/*
 * Checks the text that the Nikon type 3 descriptor gives for tags 132, 141, 146 and 1 of a Nikon
 * type 2 directory, first while they are unset and then once values are stored.
 */
package com.drew.metadata.exif;

import static org.junit.jupiter.api.Assertions.*;

import com.drew.lang.Rational;
import org.junit.jupiter.api.Test;

class NikonType3MakernoteDescriptorTest {

	/**
	 * JUnit makes a new test instance for each test method by default, so each test starts with an
	 * empty directory.
	 */
	NikonType2MakernoteDirectory nikon = new NikonType2MakernoteDirectory();
	NikonType3MakernoteDescriptor descriptor = new NikonType3MakernoteDescriptor (nikon);

	@Test
	void describesLensColourModeAndHue() throws Exception {
		assertNull (descriptor.getDescription (132));
		assertNull (descriptor.getDescription (141));
		assertNull (descriptor.getDescription (146));
		nikon.setRationalArray (132, new Rational[] {new Rational (24, 1), new Rational (120, 1), new Rational (35, 10), new Rational (56, 10)});
		nikon.setString (141, "MODE1a");
		nikon.setInt (146, -3);
		nikon.setString (1, "0200");
		// The four rationals read as a focal range, then an aperture range: 24/1 and 120/1 give
		// 24-120mm, and 35/10 and 56/10 give f/3.5-5.6.
		assertEquals ("24-120mm f/3.5-5.6", descriptor.getDescription (132));
		assertEquals ("Mode I (sRGB)", descriptor.getDescription (141));
		assertEquals ("-3 degrees", descriptor.getDescription (146));
		assertEquals ("0200", descriptor.getDescription (1));
	}

	@Test
	void passesOtherLensesAndModesThrough() throws Exception {
		// Two rationals make no lens range, so the description equals the directory's own string
		// of the array.
		nikon.setRationalArray (132, new Rational[] {new Rational (50, 1), new Rational (18, 10)});
		nikon.setString (141, "MODE2");
		assertEquals (nikon.getString (132), descriptor.getDescription (132));
		assertEquals ("MODE2", descriptor.getDescription (141));
	}
}
