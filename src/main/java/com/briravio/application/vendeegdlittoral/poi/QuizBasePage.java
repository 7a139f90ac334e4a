package com.briravio.application.vendeegdlittoral.poi;

/**
 * Base of the quiz answer pages: the quiz helpers, and the hooks each answer layout defines to say
 * where the answer page reads its media, lists and texts.
 */
public abstract class QuizBasePage extends QuizContent {

	/**
	 * Navigation link category of the page.
	 */
	protected abstract int getNavigationCategory();

	/**
	 * Media slot of the fullscreen slideshow after a wrong answer (1 = bad1, 2 = bad2).
	 */
	protected abstract int getBadAnswerFullscreenMedia(int branch);

	/**
	 * List node shown after a bad1 answer, and after a bad2 answer without its own list.
	 */
	protected abstract int getBad1NetworkNode();

	/**
	 * Media slot of the header slideshow after a wrong answer (1 = bad1, 2 = bad2).
	 */
	protected abstract int getBadAnswerMedia(int branch);

	/**
	 * List node shown after a bad2 answer.
	 */
	protected abstract int getBad2NetworkNode();

	/**
	 * List node shown after the good answer.
	 */
	protected abstract int getGoodAnswerNetworkNode();

	/**
	 * Media slot of the fullscreen slideshow after the good answer.
	 */
	protected abstract int getGoodAnswerFullscreenMedia();

	/**
	 * Media slot of the header slideshow after the good answer.
	 */
	protected abstract int getGoodAnswerMedia();

	/**
	 * Property holding the text shown after a bad1 answer, and after a bad2 answer without its own text.
	 */
	protected abstract int getBad1TextProperty();

	/**
	 * Property holding the text shown after a bad2 answer.
	 */
	protected abstract int getBad2TextProperty();

	/**
	 * Property holding the text shown after the good answer.
	 */
	protected abstract int getGoodAnswerTextProperty();
}
