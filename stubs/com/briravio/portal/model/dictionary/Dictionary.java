package com.briravio.portal.model.dictionary;

/**
 * The render-time data dictionary the page fields are read with.
 */
public interface Dictionary
{
}
