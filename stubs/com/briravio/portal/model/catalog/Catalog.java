package com.briravio.portal.model.catalog;

import com.briravio.portal.data.catalog.PageType;

import java.util.Map;

/**
 * The site's catalog as the list items see it: its page types by template id.
 */
public interface Catalog
{
	Map<String, PageType> getTypes();
}
