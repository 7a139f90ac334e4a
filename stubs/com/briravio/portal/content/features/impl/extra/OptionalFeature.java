package com.briravio.portal.content.features.impl.extra;

import com.briravio.portal.content.features.Feature;

import java.util.Arrays;

/**
 * The optional feature, on when the portal's feature code (a comma-separated list) names it.
 */
public class OptionalFeature
	implements Feature
{
	public static final String ID = "optional";

	public static boolean isEnabled( String code )
	{
		return code != null && Arrays.asList( code.split( "," ) ).contains( ID );
	}
}
