package com.briravio.display;

/**
 * The device's display, handed to the renderers with the route screen options.
 */
public interface DisplayService
{
}
