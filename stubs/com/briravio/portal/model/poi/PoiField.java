package com.briravio.portal.model.poi;

import com.briravio.portal.model.page.Field;

/**
 * A text field of a point of interest.
 */
public interface PoiField extends Field
{
	String getValue();
}
