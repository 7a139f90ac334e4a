package com.briravio.application.vendeegdlittoral.pages;

import com.briravio.application.vendeegdlittoral.poi.AbstractQuizAnswerPage;

/**
 * A quiz answer layout like QuizLayoutSimple, with its own media slots: 6 and 7 after the good answer, and
 * after a wrong answer slots that depend on the branch (bad1 or another).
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
	protected int getNavigationCategory()
	{
		return 5;
	}


	@Override
	protected int getBadAnswerFullscreenMedia( int branch )
	{
		// bad1 shows fullscreen slot 9 and any other branch slot 11; the header slideshow uses 8 and
		// 10 the same way.
		if( branch == 1 )
		{
			return 9;
		}
		return 11;
	}


	@Override
	protected int getBad1NetworkNode()
	{
		return 3;
	}


	@Override
	protected int getBadAnswerMedia( int branch )
	{
		if( branch == 1 )
		{
			return 8;
		}
		return 10;
	}


	@Override
	protected int getBad2NetworkNode()
	{
		return 4;
	}


	@Override
	protected int getGoodAnswerNetworkNode()
	{
		return 2;
	}


	@Override
	protected int getGoodAnswerFullscreenMedia()
	{
		return 7;
	}


	@Override
	protected int getGoodAnswerMedia()
	{
		return 6;
	}


	@Override
	protected int getBad1TextProperty()
	{
		return 5;
	}


	@Override
	protected int getBad2TextProperty()
	{
		return 7;
	}


	@Override
	protected int getGoodAnswerTextProperty()
	{
		return 4;
	}
}
