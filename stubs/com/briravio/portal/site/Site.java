package com.briravio.portal.site;

/**
 * A site of the portal with its files (lf/&lt;site id&gt;/ in the storage).
 */
public interface Site
	extends com.briravio.portal.Site
{
	/**
	 * @return the text of the site's file, or null when it cannot be read
	 */
	String readFile( String name );
}
