package com.briravio.application.vendeegdlittoral.pages;

import com.briravio.application.vendeegdlittoral.poi.AbstractQuizAnswerPage;

/**
 * A fixed grid of 5 rows by 3 columns. Every row spans 6 and every column spans 5, whatever the
 * index.
 */
class QuizLayoutSimple
	extends AbstractQuizAnswerPage
{

	final QuizPage owner;


	QuizLayoutSimple( QuizPage owner )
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
		return 6;
	}


	@Override
	protected int getColumnCount()
	{
		return 3;
	}


	@Override
	protected int getColumnSpan( int colIdx )
	{
		return 5;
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
		return 4;
	}


	@Override
	protected int getOffset()
	{
		return 3;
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
