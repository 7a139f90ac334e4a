package com.briravio.android.pagehandler;

import com.briravio.android.APlayer;
import com.briravio.android.PlayerSessionData;
import com.briravio.portal.PortalSession;
import com.briravio.portal.navigation.GlobalContext;
import com.briravio.portal.navigation.HtmlResult;
import com.briravio.portal.navigation.PageContext;
import com.briravio.portal.navigation.PageHandler;
import com.briravio.portal.navigation.PageResult;
import com.briravio.portal.page.PageRequest;
import com.briravio.redirect.RedirectRequest;

import java.util.Date;

/**
 * Basic url dispatcher.
 * 
 * All it does, besides returning a page, is perform a browser redirect using
 * the player's page changer, optionally adding a time stamp to the URL.
 */
public class TimestampedPageHandler
  implements PageHandler
{
  private boolean delayed;

  /**
   * Constructor.
   * 
   * @param delay
   *          true if the redirection must happen after the delay given by the
   *          request, the request content being shown meanwhile.
   */
  public TimestampedPageHandler( final boolean delay )
  {
    this.delayed = delay;
  }

  @Override
  public PageResult handle( final PageRequest pagePathRequest, final PageContext pageContext )
  {
    GlobalContext globalContext = (GlobalContext)pageContext;

    RedirectRequest pageRequest = null;
    // A redirect request passed in directly takes priority over one stored in the global context.
    if (pagePathRequest instanceof RedirectRequest) {
      pageRequest = (RedirectRequest)pagePathRequest;
    }
    else if (pageContext != null && pageContext instanceof GlobalContext && !globalContext.isEmpty()) {
      pageRequest = (RedirectRequest)globalContext.get( RedirectRequest.class );
    }

    // Without any redirect request, the home page is loaded with a timestamp.
    String page = "getHomePage";
    boolean addTimeStamp = true;
    if (pageRequest != null) {
      page = pageRequest.url;
      addTimeStamp = pageRequest.addTimestamp;
    }

    // Appends TS with the current time in milliseconds. Example: "a.html" becomes
    // "a.html?TS=<millis>" and "a.html?x=1" becomes "a.html?x=1&TS=<millis>".
    if (addTimeStamp) {
      if (page != null) {
        boolean hasQuery = true;
        if (page.indexOf( '?' ) == -1) {
          hasQuery = false;
        }
        String actual = page + (hasQuery ? "&" : "?");
        actual = actual + "TS=";
        actual = actual + new Date().getTime();
        page = actual;
      }
    }
    PlayerSessionData sessionData = (PlayerSessionData)((PortalSession)globalContext.get( PortalSession.class ))
        .getAttribute( APlayer.SESSION_DATA );

    APlayer.JSPageChanger changer = sessionData.getPageChanger();

    // Delayed mode reads the redirect request's delay and content; without a redirect request the
    // page changer goes to the page at once. Content already containing "<html" is returned as is;
    // other content is wrapped in a minimal document.
    if (this.delayed && pageRequest != null) {
      changer.goDelayed( page, pageRequest.delay );
      if (pageRequest.content.indexOf( "<html" ) != -1) {
        return new HtmlResult( pageRequest.content, pagePathRequest );
      }
      return new HtmlResult( "<html><head/><body>" + pageRequest.content
          + "</body></html>", pagePathRequest );
    }
    else if (page != null) {
      changer.go( page );
      return new HtmlResult( "", pagePathRequest );
    }
    else {
      return new HtmlResult( "<html/>", pagePathRequest );
    }
  }

}
