package com.briravio.cache;

import javax.a.c;
import javax.a.d;
import javax.a.e;

/**
 * Module putting the portal's cache in the service container (key Cache.class).
 */
public abstract class CacheProvider
	implements e
{
	public abstract Cache provideCache( c services );

	@Override
	public void a( d binder )
	{
		binder.a().a( Cache.class, provideCache( binder.a() ) );
	}
}
