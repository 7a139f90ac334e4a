/*
 * Hooks into CachedPageServlet's serveCachedPage: an empty body goes out first, then page is
 * forwarded to the JSPageChanger stored in the session's PlayerSessionData.
 */
package com.briravio.android.pagehandler;

import com.briravio.android.APlayer;
import com.briravio.android.PlayerSessionData;
import com.briravio.application.CachedPageServlet;
import com.briravio.portal.PortalConstants;
import com.briravio.portal.PortalSession;
import com.briravio.portal.PortalWebapp;
import com.briravio.portal.cache.CachedPage;

import java.io.IOException;

/**
 * Answers with an empty page and has the player's page changer load the
 * requested page.
 */
public class PageRedirectHandler
  extends CachedPageServlet
{
  @Override
  public void serveCachedPage( final javax.a.c httpSession,
                               final javax.a.a.c httpResponse,
                               final PortalWebapp portalWebapp,
                               final CachedPage cachedPage,
                               final String page )
    throws IOException
  {
    portalWebapp.writeResponse( httpResponse, "" );
    // The lookup chain is httpSession.a with PORTAL_SESSION, then the APlayer.SESSION_DATA
    // attribute; either cast throws ClassCastException if another type is stored.
    PortalSession portalSession = (PortalSession)httpSession.a( PortalConstants.PORTAL_SESSION );
    PlayerSessionData sessionData = (PlayerSessionData)portalSession.getAttribute( APlayer.SESSION_DATA );
    APlayer.JSPageChanger changer = sessionData.getPageChanger();
    changer.go( page );
  }
}
