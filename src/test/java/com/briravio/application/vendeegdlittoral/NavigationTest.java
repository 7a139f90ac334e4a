package com.briravio.application.vendeegdlittoral;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @Test
    public void explore() throws Exception {
        Player player = PlayerTestSupport.startPlayer();
        System.out.println("HOME>>> " + PlayerTestSupport.shownHtml(player));
        System.out.println("PORT>>> " + PlayerTestSupport.open(player, "getInfoFoi?id=30-port&from=50-list"));
        System.out.println("LIST>>> " + PlayerTestSupport.open(player, "getInfoFoi?id=50-list"));
    }
}
