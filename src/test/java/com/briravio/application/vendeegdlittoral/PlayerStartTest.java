package com.briravio.application.vendeegdlittoral;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

@RunWith(RobolectricTestRunner.class)
public class PlayerStartTest {

    @Test
    public void homePageShowsAtStart() throws Exception {
        File root = new File(RuntimeEnvironment.getApplication().getFilesDir(), "littoral");
        Path site = Paths.get("stubs/site");
        try (Stream<Path> files = Files.walk(site)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Path target = root.toPath().resolve(site.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(target);
                else Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        Player player = Robolectric.buildActivity(Player.class).setup().get();
        WebView webView = player.webView;
        for (int i = 0; i < 50 && shadowOf(webView).getLastLoadDataWithBaseURL() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String html = shadowOf(webView).getLastLoadDataWithBaseURL().data;
        System.out.println(html);
        assertTrue(html.contains("Accueil"));
    }
}
