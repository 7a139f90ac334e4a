package com.briravio.portal.request;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Gives the activity request codes: each call a new one.
 */
public final class RequestCodes
{
	private static final AtomicInteger next = new AtomicInteger( 100 );

	private RequestCodes()
	{
	}

	public static int next()
	{
		return next.incrementAndGet();
	}
}
