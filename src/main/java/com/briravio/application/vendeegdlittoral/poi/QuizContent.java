/*
 * Builds the clickable answer list for a multiple-choice quiz item and scores the answer that a
 * link sends back. buildAnswers places the right answer at a random slot among one or two wrong
 * ones. It caches that layout per item id in a map shared by every instance.
 */
package com.briravio.application.vendeegdlittoral.poi;

import com.briravio.portal.data.item.MapItem;
import com.briravio.portal.render.RenderRequest;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Shared helpers for quiz renderers that display multiple-choice answers.
 */
public abstract class QuizContent extends ItemRenderer {

	/**
	 * The map is static, so a cached answer order is reused for the same item id by every renderer
	 * and every request.
	 */
	private static Map answerCache = Collections.synchronizedMap(new HashMap());
	

	/**
	 * Any casing of "good" scores 1, and every other answer scores 0.
	 */
	protected int answerScore(String answer) {

		if(answer.equalsIgnoreCase("good")) {
			return 1;
		} else  {
			return 0;
		}
	}

	protected String[][] buildAnswers(MapItem mi, RenderRequest tl) {

		String[][] answers;
		answers = (String[][]) answerCache.get(mi.getId());
		if (answers != null) {
			return answers;
		}

		String good;

		String bad[] = new String[2];

		int answerCount;

		boolean cache = false;

		// Info 1 holds the right answer, and infos 2 and 3 hold the wrong ones.
		good = mi.getInfo(1).getValue();

		bad[0] = mi.getInfo(2).getValue();

		// answers are only cached when both wrong answers are present
		cache = bad[0] != null && bad[0].length() != 0;

		String s;
		s = mi.getInfo(3).getValue();
		if (s == null || s.length()== 0)
		{
			bad[1] = "";
			answerCount = 2;
			cache = false;
		}
		else
		{
			bad[1] = s;
			answerCount = 3;
		}

		double random = Math.random();
		answers = new String[answerCount][2];


		int nbBad=0;
		for (int i = 0; i < answerCount; i++) {
			// The right answer goes to the slot whose interval (i/n, (i+1)/n] contains random.
			// With 3 answers and random 0.5 it lands at index 1, and the wrong answers fill the
			// other slots in order.
			if (random > (double)i/answerCount && random <= (double)(i+1)/answerCount) {

				answers[i][0] = "getQuizzAnswer?id="+mi.getId()+"&answer=good";
				answers[i][1] = good;
			}
			else
			{
				answers[i][0] = "getQuizzAnswer?id="+mi.getId()+"&answer=bad"+(nbBad+1);
				answers[i][1] = bad[nbBad];
				nbBad++;
			}
		}

		if (cache) {
			answerCache.put(mi.getId(), answers);
		}

		return answers;
	}

	/**
	 * "bad1" in any casing gives 1, and any other value, including "bad2", gives 2.
	 */
	protected int badAnswerIndex(String answer) {

		if(answer.equalsIgnoreCase("bad1"))
		{
			return 1;
		}
		else
		{
			return 2;
		}		
	}

}
