package com.briravio.portal.data.item.geo;

/**
 * A position in the site's grid coordinates.
 */
public interface GridPosition
{
	double getX();

	double getY();

	double getZ();
}
