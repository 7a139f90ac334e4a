package com.briravio.android.gles;

import com.briravio.android.MapModel;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in: the map renderer without OpenGL; keeps the map area shown (two corner points) for a surface of
 * _width x _height.
 */
public class GlesMapRenderer
{
	protected float _width;

	protected float _height;

	/** The area shown: x1, y1, x2, y2. */
	protected final float[] view = new float[4];

	public void forceViewOnTwoPointsWithBestDetails( float x1, float y1, float x2, float y2 )
	{
		forceViewOnTwoPointsWithBestDetails( x1, y1, x2, y2, _width, _height );
	}

	public void forceViewOnTwoPointsWithBestDetails( float x1, float y1, float x2, float y2, float width, float height )
	{
		_width = width;
		_height = height;
		view[0] = x1;
		view[1] = y1;
		view[2] = x2;
		view[3] = y2;
	}

	/**
	 * @return the ids of the map's interface layers
	 */
	protected List getMapIHMIds()
	{
		return Collections.emptyList();
	}

	/**
	 * Shows the whole surface.
	 */
	public void initMapCenter( MapModel map )
	{
		view[0] = 0;
		view[1] = 0;
		view[2] = _width;
		view[3] = _height;
	}
}
