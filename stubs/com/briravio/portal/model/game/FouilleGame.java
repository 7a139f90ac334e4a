package com.briravio.portal.model.game;

import com.briravio.portal.model.page.Page;
import com.briravio.portal.model.poi.PoiMedia;

/**
 * A scratch game (a catalog page seen with its help text and its two images).
 */
public interface FouilleGame extends Page
{
	String getTitle();

	String getHelpText();

	PoiMedia getMedia( int index );
}
