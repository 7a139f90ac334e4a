/*
 * Hooks into AccessPageServlet's serveAccessPage: the HTTP answer is always empty, and the page
 * name goes to the JSPageChanger of the player session.
 */
package com.briravio.android.pagehandler;

import com.briravio.android.APlayer;
import com.briravio.android.PlayerSessionData;
import com.briravio.application.AccessPageServlet;
import com.briravio.portal.PageAccess;
import com.briravio.portal.PortalConstants;
import com.briravio.portal.PortalSession;
import com.briravio.portal.PortalWebapp;

import java.io.IOException;

/**
 * Answers with an empty page and has the player's page changer load the
 * requested page.
 */
public class RedirectHandler
  extends AccessPageServlet
{
  @Override
  public void serveAccessPage( final javax.a.a.b httpRequest,
                               final javax.a.a.c httpResponse,
                               final javax.a.c httpSession,
                               final PortalWebapp portalWebapp,
                               final PageAccess pageAccess,
                               final String page )
    throws IOException
  {
    // Written before the session lookup, so the empty answer is already in httpResponse even if a
    // cast or lookup below fails.
    portalWebapp.writeResponse( httpResponse, "" );
    PortalSession portalSession = (PortalSession)httpSession.a( PortalConstants.PORTAL_SESSION );
    PlayerSessionData sessionData = (PlayerSessionData)portalSession.getAttribute( APlayer.SESSION_DATA );
    APlayer.JSPageChanger changer = sessionData.getPageChanger();
    changer.go( page );
  }

}
