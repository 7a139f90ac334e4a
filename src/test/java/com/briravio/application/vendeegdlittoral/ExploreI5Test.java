package com.briravio.application.vendeegdlittoral;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExploreI5Test {
    @Test
    public void explore() throws Exception {
        Player player = PlayerTestSupport.startPlayer();
        for (String u : new String[] {"getInfoFoi?id=1000-welcome", "index", "getInfoFoi?id=30-port", "getInfoFoi?id=90-dune",
                "getInfoFoi?id=50-list", "getInfoFoi?id=500-settings", "getMapPage", "selectRoute?id=30-port"}) {
            String html;
            try { html = PlayerTestSupport.open(player, u); } catch (Throwable t) { html = "EXC " + t; t.printStackTrace(System.out); }
            System.out.println("=====" + u + "\n" + html);
        }
    }
}
