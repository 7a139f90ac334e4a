package com.briravio.components.standard;

/**
 * The secondary component of the player's screen (the map).
 */
public class SecondaryComponent
{
}
