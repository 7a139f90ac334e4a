package com.briravio.application.vendeegdlittoral;

import static com.briravio.application.vendeegdlittoral.PlayerTestSupport.open;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr")
public class ExploreI6Test {
    @Test
    public void dump() throws Exception {
        Player player = PlayerTestSupport.startPlayer();
        String[] urls = { "getInfoFoi?id=6-quiz-phare", "getInfoFoi?id=6-quiz-vrai-faux", "getInfoFoi?id=6-quiz-oiseau",
            "getQuizzAnswer?id=6-quiz-phare&answer=good", "getQuizzAnswer?id=6-quiz-phare&answer=bad1",
            "getQuizzAnswer?id=6-quiz-phare&answer=bad2", "getQuizzAnswer?id=6-quiz-oiseau&answer=good",
            "getQuizzAnswer?id=6-quiz-oiseau&answer=bad1", "getQuizzAnswer?id=6-quiz-oiseau&answer=bad2",
            "getInfoFoi?id=6-fouille", "getInfoFoi?id=6-puzzle", "getInfoFoi?id=6-route", "selectRoute?id=6-route", "getSteps",
            "getInfoFoi?id=6-quiz-casse", "getQuizzAnswer?id=6-quiz-casse&answer=good", "getInfoFoi?id=6-quiz-oiseau-photo",
            "getInfoFoi?id=6-fouille-sans-suite", "getInfoFoi?id=6-puzzle-sans-suite", "getInfoFoi?id=6-route-carte" };
        int i = 0;
        for (String url : urls) {
            String html;
            try { html = open(player, url); } catch (Throwable t) { html = "EXC " + t; }
            Files.write(Paths.get("/tmp/i6-out-" + (i++) + ".html"), (url + "\n" + html).getBytes(StandardCharsets.UTF_8));
        }
    }
}
