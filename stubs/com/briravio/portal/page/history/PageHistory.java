package com.briravio.portal.page.history;

/**
 * The pages visited, by position.
 */
public interface PageHistory
{
	/**
	 * @return the recorded positions, or null
	 */
	int[] getPositions();

	/**
	 * @return the entry at the position, at the given depth, or null
	 */
	HistoryEntry getEntry( int position, int depth );
}
