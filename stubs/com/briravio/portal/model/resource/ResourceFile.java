package com.briravio.portal.model.resource;

import com.briravio.portal.data.param.ParamSet;

/**
 * A media file of the page, decoded into its parameter set.
 */
public interface ResourceFile extends ParamSet
{
	boolean decode( Object data );
}
