package com.briravio.components.standard;

/**
 * The primary component of the player's screen (the pages).
 */
public class PrimaryComponent
{
}
