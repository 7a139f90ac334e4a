package com.briravio.portal.content.media;

import com.briravio.portal.data.param.ParamSet;

/**
 * A slideshow media, decoded into its parameter set.
 */
public interface Slideshow extends ParamSet
{
	boolean decode( Object data );
}
