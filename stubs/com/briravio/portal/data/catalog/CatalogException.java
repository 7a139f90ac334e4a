package com.briravio.portal.data.catalog;

/**
 * The catalog has no such page, or its file cannot be read.
 */
public class CatalogException extends Exception
{
	public CatalogException( String message )
	{
		super( message );
	}

	public CatalogException( String message, Throwable cause )
	{
		super( message, cause );
	}
}
