package com.briravio.portal.model.media;

import com.briravio.portal.data.param.ParamSet;

/**
 * A media pool: holds a slideshow's parameters once it contains the slideshow's data.
 */
public interface MediaPool extends ParamSet
{
	boolean contains( Object reference );
}
