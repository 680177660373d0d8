/*
 * Turns raw Nikon makernote tag values into display strings. getDescription sends the lens,
 * colour-mode and hue-adjustment tags (keyed by the type-2 directory's constants) to dedicated
 * formatters, and returns every other tag's plain string value from the directory. Each formatter
 * returns null when its tag is absent.
 */
package com.drew.metadata.exif;

import com.drew.lang.Rational;
import com.drew.metadata.Directory;
import com.drew.metadata.MetadataException;
import com.drew.metadata.TagDescriptor;

/**
 * Provides human-readable descriptions for Nikon type 3 makernote tags.
 */
public class NikonType3MakernoteDescriptor extends TagDescriptor
{
    public NikonType3MakernoteDescriptor( Directory directory )
    {
        super( directory );
    }

    public String getDescription( int tagType ) throws MetadataException
    {
        switch ( tagType )
        {
            case NikonType2MakernoteDirectory.TAG_NIKON_TYPE2_LENS:
                return getLensDescription();
            case NikonType2MakernoteDirectory.TAG_NIKON_TYPE2_CAMERA_COLOR_MODE:
                return getColorModeDescription();
            case NikonType2MakernoteDirectory.TAG_NIKON_TYPE2_CAMERA_HUE_ADJUSTMENT:
                return getHueAdjustmentDescription();
            default:
                return _directory.getString( tagType );
        }
    }

    public String getLensDescription() throws MetadataException
    {
        if ( !_directory.containsTag( NikonType2MakernoteDirectory.TAG_NIKON_TYPE2_LENS ) )
            return null;

        Rational[] apertureRanges = _directory.getRationalArray( NikonType2MakernoteDirectory.TAG_NIKON_TYPE2_LENS );
        // Only a four-element array is formatted; any other length falls back to the tag's raw
        // string form.
        if ( apertureRanges.length != 4 )
            return _directory.getString( NikonType2MakernoteDirectory.TAG_NIKON_TYPE2_LENS );

        StringBuffer zoomSpec = new StringBuffer();
        // The first two values print as whole-number focal lengths and the last two as float
        // apertures, so {24, 70, 2.8, 4} gives "24-70mm f/2.8-4.0".
        zoomSpec.append( apertureRanges[0].intValue() );
        zoomSpec.append( '-' );
        zoomSpec.append( apertureRanges[1].intValue() );
        zoomSpec.append( "mm f/" );
        zoomSpec.append( apertureRanges[2].floatValue() );
        zoomSpec.append( '-' );
        zoomSpec.append( apertureRanges[3].floatValue() );
        return zoomSpec.toString();
    }

    public String getHueAdjustmentDescription()
    {
        if ( !_directory.containsTag( NikonType2MakernoteDirectory.TAG_NIKON_TYPE2_CAMERA_HUE_ADJUSTMENT ) )
            return null;

        // The stored value is passed through unchanged with a unit suffix, so "3" becomes "3
        // degrees".
        return new StringBuffer().append( _directory.getString( NikonType2MakernoteDirectory.TAG_NIKON_TYPE2_CAMERA_HUE_ADJUSTMENT ) ).append( " degrees" ).toString();
    }

    public String getColorModeDescription()
    {
        if ( !_directory.containsTag( NikonType2MakernoteDirectory.TAG_NIKON_TYPE2_CAMERA_COLOR_MODE ) )
            return null;

        String mode = _directory.getString( NikonType2MakernoteDirectory.TAG_NIKON_TYPE2_CAMERA_COLOR_MODE );
        // This is a prefix test, so any value beginning "MODE1" maps to the sRGB label; every
        // other value is returned as stored.
        if ( mode.startsWith( "MODE1" ) )
            return "Mode I (sRGB)";
        return mode;
    }

}
