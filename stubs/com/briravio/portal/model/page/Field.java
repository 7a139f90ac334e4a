package com.briravio.portal.model.page;

import com.briravio.portal.data.item.InfoValue;

/**
 * A text field of a page (its text is its value).
 */
public interface Field extends InfoValue
{
	String getText();
}
