package com.briravio.portal.render.nav.store;

/**
 * Keeps the directories of the location services.
 */
public interface DirectoryStore
{
}
