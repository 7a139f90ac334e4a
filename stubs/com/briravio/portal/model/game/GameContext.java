package com.briravio.portal.model.game;

import com.briravio.portal.model.page.Page;
import com.briravio.portal.model.poi.PoiMedia;

/**
 * A drag and drop game (a catalog page seen with its images).
 */
public interface GameContext extends Page
{
	String getTitle();

	PoiMedia getImage( int index );
}
