package com.briravio.portal.model.page;

/**
 * A file attached to a page.
 */
public interface Attachment
{
	String getFileName();

	Object getReference();

	Object getData();
}
