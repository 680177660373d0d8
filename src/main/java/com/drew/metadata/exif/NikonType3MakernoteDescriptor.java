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
    /**
     * The directory passed in is the one every description below reads from.
     */
    public NikonType3MakernoteDescriptor( Directory directory )
    {
        super( directory );
    }

    /**
     * Only tags 132, 141 and 146 get formatted text. Any other tag returns its raw string value.
     */
    public String getDescription( int tagType ) throws MetadataException
    {
        switch ( tagType )
        {
            case 132:
                return getLensDescription();
            case 141:
                return getColorModeDescription();
            case 146:
                return getHueAdjustmentDescription();
            default:
                return _directory.getString( tagType );
        }
    }

    public String getLensDescription() throws MetadataException
    {
        if ( !_directory.containsTag( 132 ) )
            return null;

        // Four values are expected: min and max focal length, then the apertures at those ends.
        // Any other count falls back to the raw string.
        Rational[] apertureRanges = _directory.getRationalArray( 132 );
        if ( apertureRanges.length != 4 )
            return _directory.getString( 132 );

        StringBuffer zoomSpec = new StringBuffer();
        // Focal lengths are cut to whole millimetres and apertures printed as floats, so {24, 120,
        // 3.5, 5.6} becomes "24-120mm f/3.5-5.6".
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
        if ( !_directory.containsTag( 146 ) )
            return null;

        // The stored value is used as is, with " degrees" appended.
        return new StringBuffer().append( _directory.getString( 146 ) ).append( " degrees" ).toString();
    }

    public String getColorModeDescription()
    {
        if ( !_directory.containsTag( 141 ) )
            return null;

        String mode = _directory.getString( 141 );
        // Any value beginning with "MODE1" maps to the same label. Other modes pass through
        // unchanged.
        if ( mode.startsWith( "MODE1" ) )
            return "Mode I (sRGB)";
        return mode;
    }

}
