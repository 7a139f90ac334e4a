package com.briravio.application.vendeegdlittoral.pages;

import com.briravio.application.vendeegdlittoral.poi.AbstractQuizAnswerPage;

/**
 * The same 5 by 3 grid as QuizLayoutSimple, but with larger spans, gap 7 and offset 6.
 */
class QuizLayoutExtended
	extends AbstractQuizAnswerPage
{

	final QuizPage owner;


	QuizLayoutExtended( QuizPage owner )
	{
		super();
		this.owner = owner;
	}


	@Override
	protected int getRowCount()
	{
		return 5;
	}


	@Override
	protected int getRowSpan( int rowIdx )
	{
		// Index 1 is the narrow one. Row 1 spans 9 and the other rows span 11; column 1 spans 8
		// and the other columns span 10.
		if( rowIdx == 1 )
		{
			return 9;
		}
		return 11;
	}


	@Override
	protected int getColumnCount()
	{
		return 3;
	}


	@Override
	protected int getColumnSpan( int colIdx )
	{
		if( colIdx == 1 )
		{
			return 8;
		}
		return 10;
	}


	@Override
	protected int getPadding()
	{
		return 4;
	}


	@Override
	protected int getMargin()
	{
		return 2;
	}


	@Override
	protected int getGap()
	{
		return 7;
	}


	@Override
	protected int getOffset()
	{
		return 6;
	}


	@Override
	protected int getWidth()
	{
		return 5;
	}


	@Override
	protected int getHeight()
	{
		return 7;
	}


	@Override
	protected int getDepth()
	{
		return 4;
	}
}
