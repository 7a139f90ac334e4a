package com.briravio.tracking;

import com.briravio.portal.AttributeKey;

/**
 * Keys of the tracking objects in the service container.
 */
public interface TrackingKeys
{
	AttributeKey SERVICE = new AttributeKey();
}
