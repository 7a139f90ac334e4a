package com.briravio.portal.model.game;

import com.briravio.portal.model.page.Field;
import com.briravio.portal.model.poi.Poi;

/**
 * Finds a text of a game page by its template and index.
 */
public class GameTexts
{
	public static Field find( FouilleGame game, Poi poi, int templateId, int index )
	{
		return game.getField( index );
	}
}
