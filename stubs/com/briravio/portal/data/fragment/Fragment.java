package com.briravio.portal.data.fragment;

import com.briravio.portal.data.param.ParamSet;

/**
 * A slideshow media, decoded into its parameter set.
 */
public interface Fragment extends ParamSet
{
	boolean decode( Object data );
}
