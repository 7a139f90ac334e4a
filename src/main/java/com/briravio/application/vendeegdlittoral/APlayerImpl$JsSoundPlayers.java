package com.briravio.application.vendeegdlittoral;

import android.webkit.JavascriptInterface;

import com.briravio.android.APlayer$JsSoundPlayer;
import com.briravio.android.DefaultJsSoundPlayer;

import java.util.LinkedList;
import java.util.List;

public class APlayerImpl$JsSoundPlayers {

    final APlayerImpl activity;

    List players;

    public APlayerImpl$JsSoundPlayers(APlayerImpl activity_) {
        activity = activity_;
        players = new LinkedList();
    }

    @JavascriptInterface
    public APlayer$JsSoundPlayer get(int index) {
        // create players on demand up to the requested index
        while (players.size() - 1 < index)
            players.add(new DefaultJsSoundPlayer(activity, false));
        return (APlayer$JsSoundPlayer) players.get(index);
    }
}
