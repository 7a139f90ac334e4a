package com.briravio.portal.render.nav;

/**
 * Where a navigation item leads back to.
 */
public interface NavigationTarget
{
}
