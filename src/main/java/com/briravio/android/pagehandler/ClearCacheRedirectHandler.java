/*
 * Adds one step on the session's PageCache to the request handling inherited from
 * PageRedirectHandler.
 */
package com.briravio.android.pagehandler;

import com.briravio.portal.cache.PageCache;

import java.io.IOException;

/**
 * Invalidates the cached page of the context before the redirection.
 */
public class ClearCacheRedirectHandler
  extends PageRedirectHandler
{

  @Override
  protected void a( final javax.a.a.b httpRequest_, final javax.a.a.c httpResponse_ )
    throws IOException
  {
    final javax.a.c httpSession =
      this.b_();
    PageCache pageCache = PageCache.get( httpSession );
    // The entry is keyed by PageCache.getKey of the same session and is dropped before super.a
    // runs.
    pageCache.invalidate( PageCache.getKey( httpSession ), 1 );

    super.a( httpRequest_, httpResponse_ );
  }

}
