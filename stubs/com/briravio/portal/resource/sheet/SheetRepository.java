package com.briravio.portal.resource.sheet;

/**
 * Describes the sheets of a data version (for the log).
 */
public interface SheetRepository
{
	String getSheetForVersion( String version );
}
