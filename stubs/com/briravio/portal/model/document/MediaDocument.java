package com.briravio.portal.model.document;

import com.briravio.portal.data.param.ParamSet;

/**
 * A media document, decoded into its parameter set.
 */
public interface MediaDocument extends ParamSet
{
	boolean decode( Object data );
}
