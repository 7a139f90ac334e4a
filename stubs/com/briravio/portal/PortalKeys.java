package com.briravio.portal;

/**
 * The portal attributes' keys under their other names.
 */
public interface PortalKeys
{
	AttributeKey CONTEXT = PortalAttributes.PORTAL_CONTEXT;

	AttributeKey CONFIG = PortalAttributes.PORTAL_CONFIG;

	AttributeKey SITE = PortalAttributes.SITE;
	/** The site's configuration: the search service. */
	AttributeKey CONFIGURATION = PortalAttributes.SEARCH_SERVICE;
}
