package com.briravio.portal.data.param.types;

/**
 * A list of texts, read by index.
 */
public interface StringArrayParam
{
	int size();

	String get( int index );
}
