package com.briravio.portal.content.page;

/**
 * A media slot of a page: its name and its data.
 */
public interface Attachment extends com.briravio.portal.model.page.Attachment
{
	String getName();
}
