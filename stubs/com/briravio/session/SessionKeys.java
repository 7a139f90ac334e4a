package com.briravio.session;

import com.briravio.portal.AttributeKey;

/**
 * Keys of the session's values, kept as portal attributes.
 */
public interface SessionKeys
{
	/** The id of the current point of interest (a String). */
	AttributeKey DATA_FOI_ID = new AttributeKey();
}
