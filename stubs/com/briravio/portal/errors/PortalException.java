package com.briravio.portal.errors;

/**
 * A portal screen could not be made.
 */
public class PortalException
	extends Exception
{
	public PortalException( final Throwable cause )
	{
		super( cause.getMessage(), cause );
	}
}
