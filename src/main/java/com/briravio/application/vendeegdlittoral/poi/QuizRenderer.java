package com.briravio.application.vendeegdlittoral.poi;

import com.briravio.portal.model.dictionary.Dictionary;
import com.briravio.portal.model.page.Field;
import com.briravio.portal.model.page.Fields;
import com.briravio.portal.model.page.Page;
import com.briravio.portal.service.ServiceLocator;
import com.briravio.portal.service.ServiceProvider;

import java.util.Date;
import java.util.Map;

/**
 * Generates the page for a multi-choice questionnaire.
 */
public abstract class QuizRenderer extends ItemRenderer {

	/**
	 * Builds an array of answers for a quizz.
	 * 
	 * @param p
	 *            the page for this exercice.
	 * @param services
	 *            the service locator
	 * @return a matrix of answers for this quizz. The first dimension is the
	 *         number of answers (2 or 3). The second dimension has the
	 *         following values:
	 *         <ul>
	 *         <li>answer URL (used to create the link to send an answer to the
	 *         server)</li>
	 *         <li>answer label (displayed in an answer button)</li>
	 *         <li>image file of the answer</li>
	 *         </ul>
	 */
	protected String[][] buildQuizAnswers(Page p, ServiceProvider services) {
		// services must be a ServiceLocator, and a Map service must be registered, or the lookups
		// below fail.
		ServiceLocator locator = (ServiceLocator) services;
		Dictionary dictionary = (Dictionary) locator
				.getService(Dictionary.class);
		boolean fromList = ((Map) locator.getService(Map.class))
				.get("fromList") != null;
		// Field 1's text becomes the label of the good answer's button.
		String goodAnswer = Fields.find(p, dictionary, 360, 1)
				.getText();
		// Two answers by default: the good one and field 2. A non-empty field 3 adds a second bad
		// answer.
		int nbAnswers = 2;
		String[] badAnswers = new String[2];
		badAnswers[0] = Fields.find(p, dictionary, 360, 2)
				.getText();
		Field potentialAnswer = Fields.find(p, dictionary, 360,
				3);
		if (potentialAnswer != null && potentialAnswer.getText().length() != 0) {
			badAnswers[1] = potentialAnswer.getText();
			nbAnswers = 3;
		}
		// Pick the position of the good answer at random
		double random = Math.random();
		// The good answer goes to the slot whose interval (i/n, (i+1)/n] contains random, e.g. 3
		// answers and 0.5 gives slot 1.
		String[][] answersArray = new String[nbAnswers][3];
		// Bad answers fill the other slots in field order, so field 2 always precedes field 3.
		int badAnswerCounter = 0;
		for (int i = 0; i < nbAnswers; i++) {
			if (random > (double) i / (double) nbAnswers
					&& random <= (double) (i + 1) / (double) nbAnswers) {
				// The "good" answer is the answer indexed by i
				answersArray[i][0] = "getQuizzAnswer?id=" + p.getId()
						+ "&TS=" + new Date().getTime() + "&"
						+ "answer" + "="
						+ "good"
						+ ((fromList) ? "&fromList=true" : "");
				answersArray[i][1] = goodAnswer;
				// Images come from attachment 3 for the good answer and 4 and 5 for the bad ones.
				// Each is null when the attachment is missing.
				answersArray[i][2] = p.getAttachment(3) == null ? null : p
						.getAttachment(3).getFileName();
			} else {
				// Bad answers are tagged bad1 and bad2 by field order, not by slot. Each URL
				// carries the current time in milliseconds.
				answersArray[i][0] = "getQuizzAnswer?id="
						+ p.getId() + "&TS="
						+ new Date().getTime() + "&"
						+ "answer" + "="
						+ "bad"
						+ (badAnswerCounter + 1)
						+ ((fromList) ? "&fromList=true" : "");
				answersArray[i][1] = badAnswers[badAnswerCounter];
				// There can be 2 "bad" answers
				String btnImage = null;
				if (badAnswerCounter == 0) {
					// The first "bad answer's image is stored in position 4
					btnImage = p.getAttachment(4) == null ? null : p
							.getAttachment(4).getFileName();
				} else {
					// The second "bad answer's image is stored in position 5
					btnImage = p.getAttachment(5) == null ? null : p
							.getAttachment(5).getFileName();
				}
				answersArray[i][2] = btnImage;
				badAnswerCounter++;
			}
		}
		return answersArray;
	}
}
