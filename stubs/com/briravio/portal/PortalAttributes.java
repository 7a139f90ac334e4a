package com.briravio.portal;

/**
 * Keys of the portal's objects, in the service container and in the portal context's attributes.
 */
public interface PortalAttributes
{
	AttributeKey PORTAL_CONTEXT = new AttributeKey();

	AttributeKey PORTAL_CONFIG = new AttributeKey();

	AttributeKey SERVICE_REGISTRY = new AttributeKey();

	AttributeKey SITE = new AttributeKey();

	AttributeKey DATA_PROVIDER = new AttributeKey();

	AttributeKey SEARCH_SERVICE = new AttributeKey();

	AttributeKey LOCATION_SERVICE = new AttributeKey();

	AttributeKey BROWSE_SERVICES = new AttributeKey();

	AttributeKey SCREENS = new AttributeKey();

	AttributeKey MAP_SCREEN = new AttributeKey();

	AttributeKey PRIMARY_NAV = new AttributeKey();

	AttributeKey SECONDARY_NAV = new AttributeKey();

	AttributeKey ROOT_PAGE = new AttributeKey();

	AttributeKey NOTIFICATION_HANDLER = new AttributeKey();

	AttributeKey HTTP_SERVICE = new AttributeKey();

	AttributeKey TRANSACTION_MANAGER = new AttributeKey();
}
