package com.briravio.portal.data.param;

/**
 * The parameters of a decoded slideshow: its named parameters and its size.
 */
public interface ParamSet
{
	Object getParam( String name );

	int[] getSize();
}
