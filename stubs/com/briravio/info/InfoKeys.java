package com.briravio.info;

import com.briravio.portal.AttributeKey;

/**
 * Keys of the info screens' attributes in the portal context.
 */
public interface InfoKeys
{
	/** Id of the current FOI (the route selected last), as getSteps opens it. */
	AttributeKey CURRENT_FOI_ID = new AttributeKey();
}
