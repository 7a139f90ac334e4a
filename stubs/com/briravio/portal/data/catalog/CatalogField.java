/*
 * Holds one field's text, also read as a checkbox flag.
 */
package com.briravio.portal.data.catalog;

import com.briravio.portal.model.page.BooleanField;
import com.briravio.portal.model.poi.PoiField;

/**
 * A text field of a catalog page.
 */
public class CatalogField implements PoiField, BooleanField
{
	private final String text;

	public CatalogField( String text )
	{
		this.text = text;
	}

	public String getText()
	{
		return text;
	}

	public String getValue()
	{
		return getText();
	}

	public boolean isChecked()
	{
		return Boolean.parseBoolean( text );
	}
}
