package com.briravio.application.vendeegdlittoral;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerStartTest {

    @Test
    public void homePageShowsAtStart() throws Exception {
        Player player = PlayerTestSupport.startPlayer();
        String html = PlayerTestSupport.shownHtml(player);
        assertTrue(html, html.contains("Accueil"));
    }
}
