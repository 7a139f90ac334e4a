package com.briravio.portal.data.context;

/**
 * The data context the informations of a map item are read in.
 */
public interface DataContext
{
}
