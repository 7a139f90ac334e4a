package com.briravio.portal.data.param.types;

/**
 * A whole number parameter.
 */
public interface IntParameter
{
	int getValue();
}
