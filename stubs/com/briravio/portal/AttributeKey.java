package com.briravio.portal;

/**
 * A key of the portal's attributes, equal only to itself.
 */
public class AttributeKey
{
}
