package com.briravio.portal;

/**
 * Helper shared by the page renderers.
 */
public class PortalHelper
{
}
