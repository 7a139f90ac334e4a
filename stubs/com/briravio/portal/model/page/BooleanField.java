package com.briravio.portal.model.page;

/**
 * A check box field of a page.
 */
public interface BooleanField extends Field
{
	boolean isChecked();
}
