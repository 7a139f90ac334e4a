package com.briravio.activity;

import com.briravio.android.ActivityProvider;

import javax.a.c;
import javax.a.d;
import javax.a.e;

/**
 * Module putting the activity provider in the service container (key ActivityProvider.class).
 */
public abstract class ActivitySource
	implements e
{
	protected abstract ActivityProvider createActivityProvider( c container );

	@Override
	public void a( d binder )
	{
		binder.a().a( ActivityProvider.class, createActivityProvider( binder.a() ) );
	}
}
