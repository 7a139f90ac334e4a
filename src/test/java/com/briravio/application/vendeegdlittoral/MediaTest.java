/*
 * Drives the objects that the player registers on its WebView for page scripts, jsSoundPlayers and
 * videoPlayer, and calls them the way a page would. Robolectric's MediaPlayer only knows a sound's
 * length when it is registered for that exact file URI, so soundLasts runs before the Player
 * starts. The first test covers loading, playing, seeking and pausing, and then release when the
 * activity is paused, stopped and destroyed. The second follows a video from the Intent the player
 * starts, through the video activity, back to the page's JavaScript callback, and checks the wake
 * lock and the silenced sound along the way. The third checks that a path outside NC starts
 * nothing.
 */
package com.briravio.application.vendeegdlittoral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.briravio.android.DefaultJsSoundPlayer;
import com.briravio.android.video.LectureVideo;
import com.briravio.android.video.PortraitVideo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The pages' sound players (JS jsSoundPlayers) and video player (JS videoPlayer), driven from the player's start
 * on the media of stubs/site/NC.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaTest {

    /** Tells Robolectric's MediaPlayer the duration of a sound of NC. */
    private static void soundLasts(File root, String name, int millis) {
        // The key is the file URI of NC/name under the installed root; MediaInfo takes the
        // duration and a preparation delay, here 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.fromFile(new File(root, "NC/" + name))), new ShadowMediaPlayer.MediaInfo(millis, 0));
    }

    private static Object js(Player player, String name) {
        // Returns the object the player registered under that name with addJavascriptInterface,
        // which is what the page's JavaScript calls.
        return shadowOf(player.webView).getJavascriptInterface(name);
    }

    @Test
    public void soundPlayersPlaySeekPauseAndRelease() throws Exception {
        List<ShadowMediaPlayer> made = new ArrayList<>();
        // Every MediaPlayer shadow created from here on is recorded, so their final state can be
        // checked after the activity is destroyed.
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> made.add(shadow));
        File root = PlayerTestSupport.installSite();
        // Durations must be registered before the player opens the sounds, so this happens before
        // the activity is built.
        soundLasts(root, "vagues.wav", 3000);
        soundLasts(root, "mouettes.wav", 5000);
        ActivityController<Player> controller = Robolectric.buildActivity(Player.class).setup();
        Player player = controller.get();
        PlayerTestSupport.waitForPage(player, null);

        APlayerImpl.JsSoundPlayers sounds = (APlayerImpl.JsSoundPlayers) js(player, "jsSoundPlayers");
        DefaultJsSoundPlayer waves = (DefaultJsSoundPlayer) sounds.get(0);
        DefaultJsSoundPlayer gulls = (DefaultJsSoundPlayer) sounds.get(1);
        // Asking again for index 0 must give the same instance, so a page addressing sound 0 twice
        // reaches one player.
        assertSame(waves, sounds.get(0));
        waves.playNcSoundWithoutMC("vagues.wav", false);
        gulls.playNcSoundWithoutMC("mouettes.wav", false);
        // Loaded with false, the sound does not start playing by itself; play() below starts it.
        assertFalse(waves.isPlaying());
        assertEquals(3000, waves.getDuration());
        assertEquals(5000, gulls.getDuration());
        waves.play();
        gulls.play();
        waves.seekTo(1200);
        gulls.pauseNcSoundWithoutMC("mouettes.wav");
        // Runs the queued main-thread work, so the play, seek and pause calls have taken effect
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(waves.isPlaying());
        assertFalse(gulls.isPlaying());
        assertEquals(1200, waves.getCurrentPosition());

        // Pausing the activity alone must stop a playing sound.
        controller.pause();
        assertFalse(waves.isPlaying());
        controller.stop().destroy();
        // Two sounds mean exactly two MediaPlayers; END for both shows each was released by the
        // time the activity was destroyed.
        assertEquals(2, made.size());
        for (ShadowMediaPlayer shadow : made) {
            assertEquals(ShadowMediaPlayer.State.END, shadow.getState());
        }
    }

    @Test
    public void videoPlaysInItsActivityAndThePageHearsOfItsEnd() throws Exception {
        File root = PlayerTestSupport.installSite();
        soundLasts(root, "vagues.wav", 3000);
        Player player = PlayerTestSupport.startPlayer();
        DefaultJsSoundPlayer sound = (DefaultJsSoundPlayer) ((APlayerImpl.JsSoundPlayers) js(player, "jsSoundPlayers")).get(0);
        // Loaded with true, unlike in the other test; after playVideo below, this sound must no
        // longer be playing.
        sound.playNcSoundWithoutMC("vagues.wav", true);
        APlayerImpl.JsVideoPlayerAppSpecific videos = (APlayerImpl.JsVideoPlayerAppSpecific) js(player, "videoPlayer");

        // The extras hold the file URI resolved under NC, and a 640x360 video opens LectureVideo;
        // the 360x640 one below opens PortraitVideo.
        videos.playVideo("marais.mp4", 640, 360);
        Intent started = shadowOf(player).getNextStartedActivityForResult().intent;
        String url = Uri.fromFile(new File(root, "NC/marais.mp4")).toString();
        assertEquals(LectureVideo.class.getName(), started.getComponent().getClassName());
        assertEquals(url, started.getStringExtra("video"));
        assertTrue(player.wakeLock.isHeld());
        assertFalse(sound.isPlaying());

        LectureVideo lecture = Robolectric.buildActivity(LectureVideo.class, started).setup().get();
        // The VideoView is the first child of the activity's content view.
        ShadowVideoView view = shadowOf((VideoView) ((ViewGroup) lecture.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals(url, view.getVideoURIString());
        assertEquals(ShadowVideoView.START, view.getCurrentVideoState());
        // Calling the completion listener directly stands for the video ending; the activity must
        // then finish with RESULT_OK.
        view.getOnCompletionListener().onCompletion(null);
        assertTrue(lecture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(lecture).getResultCode());
        // Passing that result back to the player makes it load "javascript:pv();" into the WebView
        // and release the wake lock.
        shadowOf(player).receiveResult(started, Activity.RESULT_OK, null);
        assertEquals("javascript:pv();", shadowOf(player.webView).getLastLoadedUrl());
        assertFalse(player.wakeLock.isHeld());

        // A leading slash is still accepted, and the video activity is chosen from the width and
        // height.
        videos.playVideo("/phare.mp4", 360, 640);
        assertEquals(PortraitVideo.class.getName(),
                shadowOf(player).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // Without the leading slash the name resolves to the same NC file, and the no-resume
        // variant clears resumeWebcore.
        videos.playVideoNoResume("phare.mp4");
        assertFalse(APlayerImpl.resumeWebcore);
        assertEquals(Uri.fromFile(new File(root, "NC/phare.mp4")).toString(),
                shadowOf(player).getNextStartedActivityForResult().intent.getStringExtra("video"));
    }

    @Test
    public void videoOutsideNcIsRefused() throws Exception {
        Player player = PlayerTestSupport.startPlayer();
        ((APlayerImpl.JsVideoPlayerAppSpecific) js(player, "videoPlayer")).playVideo("../lf/littoral/catalog.json", 2, 1);
        assertNull(shadowOf(player).getNextStartedActivityForResult());
        assertNull(player.wakeLock);
    }
}
