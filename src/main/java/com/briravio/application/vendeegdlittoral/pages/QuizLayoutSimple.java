package com.briravio.application.vendeegdlittoral.pages;

import com.briravio.application.vendeegdlittoral.poi.AbstractQuizAnswerPage;

/**
 * A quiz answer layout whose media slots after a wrong answer are the same for bad1 and bad2: 5
 * for the header slideshow and 6 for the fullscreen one.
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
	protected int getNavigationCategory()
	{
		return 5;
	}


	@Override
	protected int getBadAnswerFullscreenMedia( int branch )
	{
		return 6;
	}


	@Override
	protected int getBad1NetworkNode()
	{
		return 3;
	}


	@Override
	protected int getBadAnswerMedia( int branch )
	{
		return 5;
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
		return 4;
	}


	@Override
	protected int getGoodAnswerMedia()
	{
		return 3;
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
