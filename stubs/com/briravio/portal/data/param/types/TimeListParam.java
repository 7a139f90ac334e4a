package com.briravio.portal.data.param.types;

/**
 * A list of times.
 */
public interface TimeListParam
{
}
