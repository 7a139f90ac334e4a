package com.briravio.portal.model.media;

import com.briravio.portal.data.param.ParamSet;

/**
 * A slideshow, decoded into its parameter set.
 */
public interface DiaporamaManager extends ParamSet
{
	boolean decode( Object data );
}
