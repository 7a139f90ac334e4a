package com.briravio.core.pages.stores;

import com.briravio.portal.render.nav.store.DirectoryStore;

/**
 * The directories of the location services, kept in memory.
 */
public class DefaultDirectoryStore
	implements DirectoryStore
{
}
