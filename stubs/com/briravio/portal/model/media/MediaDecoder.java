package com.briravio.portal.model.media;

import com.briravio.portal.data.param.ParamSet;

/**
 * Decodes a slideshow media's data into its parameter set.
 */
public interface MediaDecoder extends ParamSet
{
	boolean decode( Object data );
}
