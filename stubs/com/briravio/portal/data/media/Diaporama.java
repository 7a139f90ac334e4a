package com.briravio.portal.data.media;

import com.briravio.portal.data.param.ParamSet;

/**
 * A slideshow, decoded into its parameter set.
 */
public interface Diaporama extends ParamSet
{
	boolean decode( Object data );
}
