package com.briravio.core.map;

/**
 * A catalog page as a map: the map's id, its layer and its scale (metres per pixel).
 */
public interface MapContext
{
	String getMvdId();

	String getLayer();

	String getMpp();
}
