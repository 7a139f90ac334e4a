package com.briravio.portal.ui.view.page;

/**
 * The view of a portal page in the player.
 */
public class PortalPage
{
}
