package com.briravio.portal.render;

import com.briravio.portal.model.sheet.Sheet;

/**
 * The site's resources by data version: the repository (URLs), slideshow sheets by name and the data version.
 */
public interface DataVersionProvider
{
	Object getRepository();

	Sheet getSheet( String name );

	String getVersion();
}
