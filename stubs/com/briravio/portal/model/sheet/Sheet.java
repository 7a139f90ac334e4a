package com.briravio.portal.model.sheet;

import com.briravio.portal.data.param.ParamSet;

/**
 * A slideshow sheet, decoded into its parameter set.
 */
public interface Sheet extends ParamSet
{
	boolean decode( Object data );
}
