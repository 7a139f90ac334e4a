/*
 * Picks a redirect target from the PageHistory kept in the global context, hands it to the
 * subclass through goToPage, and then answers with an empty HtmlResult through redirect.
 * Subclasses only supply goToPage.
 */
package com.briravio.android.pagehandler;

import com.briravio.portal.navigation.GlobalContext;
import com.briravio.portal.navigation.HtmlResult;
import com.briravio.portal.navigation.PageContext;
import com.briravio.portal.navigation.PageResult;
import com.briravio.portal.page.PageRequest;
import com.briravio.portal.page.history.HistoryEntry;
import com.briravio.portal.page.history.PageHistory;
import com.briravio.portal.page.site.PageDescriptor;
import com.briravio.portal.page.site.SitePageRequest;
import com.briravio.redirect.AbstractRedirectHandler;
import com.briravio.redirect.RedirectRequest;

/**
 * Sends the player to the page stored at the first history position, or to
 * the home page when that page has no URL.
 */
public abstract class HomePageHandler
  extends AbstractRedirectHandler
{
  @Override
  public PageResult handle( final PageRequest pagePathRequest, final PageContext pageContext )
  {
    SitePageRequest pageRequest = (SitePageRequest)pagePathRequest;
    GlobalContext globalContext = (GlobalContext)pageContext;

    PageHistory history = (PageHistory)globalContext.get( PageHistory.class );

    int[] positions = history.getPositions();
    // Without positions, the handler returns null and goToPage is not called.
    if (positions == null) {
      return null;
    }

    HistoryEntry pageData;
    pageData = history.getEntry( positions[0], 1 );
    String url = null;

    // Any missing link, whether no entry, no descriptor, or a null or empty URL, leaves url null
    // so the "getHomePage" fallback below applies.
    if (pageData != null) {
      PageDescriptor descriptor;
      descriptor = pageRequest.getDescriptor( pageData.getPageKey() );
      if (descriptor != null) {
        if (descriptor.getUrl() != null) {
          if (descriptor.getUrl().length() != 0) {
            url = descriptor.getUrl();
          }
        }
      }
    }
    if (url == null || url.length() == 0) {
      url = "getHomePage";
    }

    // The chosen url passes through resolveUrl before goToPage; redirect then gets null arguments,
    // which the override below ignores.
    goToPage( resolveUrl( pageRequest, globalContext, url ) );

    return redirect( null, null, pagePathRequest, pageContext );
  }

  protected abstract void goToPage( final String url );

  /**
   * Answers with an empty page.
   */
  @Override
  protected PageResult redirect( final String requestedURL_, final RedirectRequest redirectRequest, final PageRequest requestInfo, final PageContext requestContext )
  {
    return new HtmlResult( "", requestInfo );
  }

}
