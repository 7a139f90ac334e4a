package com.briravio.portal.content.features;

/**
 * A feature of the portal that its configuration turns on.
 */
public interface Feature
{
}
