package com.briravio.portal;

/**
 * The access rule the portal registers for its login-guarded pages (under PageAccess.class in the web
 * app's container); this app registers none.
 */
public class PageAccess
{
}
