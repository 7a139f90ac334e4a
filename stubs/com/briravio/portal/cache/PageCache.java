package com.briravio.portal.cache;

import java.util.LinkedList;

/**
 * The pages served to a session, newest last; its key is the URL of the newest page. Going back
 * drops the newest page and gives the one before.
 */
public class PageCache
{
	private final LinkedList<CachedPage> pages = new LinkedList<CachedPage>();

	/**
	 * @return the page cache of the session, created on first use
	 */
	public static PageCache get( final javax.a.c session )
	{
		synchronized( session )
		{
			PageCache cache = (PageCache)session.a( PageCache.class );
			if( cache == null )
			{
				cache = new PageCache();
				session.a( PageCache.class, cache );
			}
			return cache;
		}
	}

	/**
	 * @return the URL of the session's newest page, or null
	 */
	public static Object getKey( final javax.a.c session )
	{
		PageCache cache = get( session );
		synchronized( cache.pages )
		{
			return cache.pages.isEmpty() ? null : cache.pages.getLast().getUrl();
		}
	}

	/**
	 * Records a page served, unless it is the newest already.
	 */
	public void add( final String url )
	{
		synchronized( this.pages )
		{
			if( this.pages.isEmpty() || !this.pages.getLast().getUrl().equals( url ) )
			{
				this.pages.add( new CachedPage( url ) );
			}
		}
	}

	/**
	 * Drops the page with that key (the newest of that URL) and the count - 1 pages before it.
	 */
	public void invalidate( final Object key, final int count )
	{
		synchronized( this.pages )
		{
			for( int i = this.pages.size() - 1; i >= 0; i-- )
			{
				if( this.pages.get( i ).getUrl().equals( key ) )
				{
					for( int n = 0; n < count && i - n >= 0; n++ )
					{
						this.pages.remove( i - n );
					}
					return;
				}
			}
		}
	}

	/**
	 * Drops the newest page.
	 * 
	 * @return the page now newest, or null when none is left
	 */
	public CachedPage back()
	{
		synchronized( this.pages )
		{
			if( !this.pages.isEmpty() )
			{
				this.pages.removeLast();
			}
			return this.pages.isEmpty() ? null : this.pages.getLast();
		}
	}
}
