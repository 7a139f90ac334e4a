package com.briravio.portal.controller.base;

import javax.a.e;

/**
 * The module of the web app that sets up the portal and opens its URLs.
 */
public interface PortalController
	extends e
{
}
