/*
 * Opens pages that hand over to native screens and checks the camera permission steps, the Intent
 * each screen receives, and the result that brings the player back to a page. The big images
 * viewer is then driven with synthetic taps, pinches and a drag, and its private state is read
 * through the reflective get helper. The AR overlay and the map renderer are checked through the
 * player's view tree and through a view forced on one renderer and read back by another. Static
 * map scales are reset afterwards, so later tests do not inherit them.
 */
package com.briravio.application.vendeegdlittoral;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.briravio.android.bigImages.BigImages;
import com.briravio.android.camera.SilhouetteActivity;
import com.briravio.android.gles.GlesMapRenderer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

/**
 * The player's native screens: the big images viewer (template 250), the silhouette (165), the AR overlay and
 * the map renderer.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeScreensTest {

    @Test
    public void bigImagesViewerOpensTheChosenPage() throws Exception {
        Player player = PlayerTestSupport.startPlayer();
        // With the rationale flag set, opening the page first shows the explanatory dialog instead
        // of asking for the camera directly.
        shadowOf(player.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        // openUnanswered returns true here, since the page has not answered while the permission
        // is pending.
        assertTrue(PlayerTestSupport.openUnanswered(player, "getInfoFoi?id=10-bigimages"));
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(player.getString(R.string.camera_rationale), shadowOf(rationale).getMessage().toString());
        // Accepting the rationale sends the permission request, seen as a started activity with
        // request code 1 once the looper has run.
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(player).getNextStartedActivityForResult().requestCode);   // the camera request

        shadowOf(player.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // With the camera granted, the page is only a black body and the viewer is not started at
        // once; it starts after 500 ms of main-looper time.
        assertTrue(PlayerTestSupport.open(player, "getInfoFoi?id=10-bigimages").contains("<body bgcolor=\"#000000\">"));
        assertNull(shadowOf(player).peekNextStartedActivityForResult());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ShadowActivity.IntentForResult started = shadowOf(player).getNextStartedActivityForResult();
        assertEquals(APlayerImpl.requestPoiPicker, started.requestCode);
        Intent intent = started.intent;
        assertEquals(BigImages.class.getName(), intent.getComponent().getClassName());
        // lfDir has no trailing slash here, unlike the silhouette's; the endsWith checks depend on
        // that difference.
        assertTrue(intent.getStringExtra("lfDir").endsWith("/littoral/lf/littoral"));
        assertTrue(intent.getStringExtra("json").contains("bigimages/baie.png"));
        assertTrue(intent.getStringExtra("BigImagesParameters.json").contains("\"sprites\""));
        // The keys extra maps text keys to the strings the viewer shows, here the back button's
        // text.
        assertEquals("Back", ((Map) intent.getSerializableExtra("keys")).get("bigimages.back.buttontext"));

        BigImages viewer = Robolectric.buildActivity(BigImages.class, intent).setup().get();
        View surface = ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        tap(surface, 160, 207);                       // hides the intro text
        for (int k = 0; k < 3; k++) {
            // Each pinch moves both fingers from 75 to 150 px either side of the centre, so the
            // distance between them doubles, from about 212 to 424 px.
            pinch(surface, 75, 150);                  // zooms in twice, then stops at the limit
        }
        assertEquals((float) get(viewer, "maxZoom"), (float) get(viewer, "zoom"), 0);
        // Cloned so the snapshot stays fixed if the viewer changes the same array in place.
        int[] offset = ((int[]) get(viewer, "imageOffset")).clone();
        pinch(surface, 75, 150);                      // past the limit the picture stays put
        assertArrayEquals(offset, (int[]) get(viewer, "imageOffset"));
        // Four pinches inward, each halving the finger distance, undo the zoom so the image width
        // equals the viewer's bj field.
        for (int k = 0; k < 4; k++) {
            pinch(surface, 150, 75);
        }
        assertEquals(viewer.bj, ((int[]) get(viewer, "imageSize"))[0]);   // the whole picture shows

        // The slider turns from 180° (left of its centre) to 270° (above it).
        Object slider = get(viewer, "slider");
        int[] center = (int[]) get(slider, "center");
        long t = SystemClock.uptimeMillis();
        // The drag is a quarter arc about 38 px from the centre: (-38, 0), then (-27, -27) (27√2 ≈
        // 38.2), then (0, -38).
        send(surface, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, center[0] - 38, center[1], 0));
        send(surface, MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, center[0] - 27, center[1] - 27, 0));
        send(surface, MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, center[0], center[1] - 38, 0));
        send(surface, MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, center[0], center[1] - 38, 0));
        // The 0.5° tolerance absorbs the rounding of the touch points.
        assertEquals(270f, (float) get(slider, "currentAngle"), 0.5f);

        Object group = get(viewer, "group");
        // On an entry, the first tap only selects it and the second tap opens it, which finishes
        // the viewer with RESULT_OK.
        tap(surface, 208, 289);                       // selects the second entry
        assertEquals(1, get(group, "selected"));
        assertFalse(viewer.isFinishing());
        tap(surface, 208, 289);                       // opens it
        assertTrue(viewer.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());
        // The viewer's result Intent is handed to the player, which must then show the chosen
        // page.
        shadowOf(player).receiveResult(intent, Activity.RESULT_OK, shadowOf(viewer).getResultIntent());
        assertTrue(PlayerTestSupport.waitForPage(player, shadowOf(player.webView).getLastLoadDataWithBaseURL()).contains("La dune"));

        // A second viewer on the same Intent covers the back path, which must cancel rather than
        // return a choice.
        BigImages again = Robolectric.buildActivity(BigImages.class, intent).setup().get();
        surface = ((ViewGroup) again.findViewById(android.R.id.content)).getChildAt(0);
        tap(surface, 160, 207);
        tap(surface, 32, 24);                         // the back button
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
    }

    @Test
    public void silhouetteStartsTheCameraScreen() throws Exception {
        Player player = PlayerTestSupport.startPlayer();
        assertTrue(PlayerTestSupport.openUnanswered(player, "getInfoFoi?id=10-silhouette"));
        // The camera permission request also uses request code 1.
        assertEquals(1, shadowOf(player).getNextStartedActivityForResult().requestCode);   // camera
        assertNull(shadowOf(player).getNextStartedActivityForResult());   // Android drops the storage request (4) meanwhile

        // Both permissions are granted before the page is opened again, so it goes straight to the
        // delayed start of the camera screen.
        shadowOf(player.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(PlayerTestSupport.open(player, "getInfoFoi?id=10-silhouette").contains("<body bgcolor=\"#000000\">"));
        assertNull(shadowOf(player).peekNextStartedActivityForResult());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ShadowActivity.IntentForResult started = shadowOf(player).getNextStartedActivityForResult();
        // The silhouette screen is started with the requestRoutePicker code, and resumeWebcore is
        // left false.
        assertEquals(APlayerImpl.requestRoutePicker, started.requestCode);
        assertFalse(APlayerImpl.resumeWebcore);
        Intent intent = started.intent;
        assertEquals(SilhouetteActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra("lfDir").endsWith("/littoral/lf/littoral/"));
        assertEquals("ExamplePhotos", intent.getStringExtra("photoPrefix"));
        assertTrue(intent.getStringExtra("json").contains("silhouette/pecheur.png"));
        assertTrue(intent.getStringExtra("SilhouettePictureParameters.json").contains("\"photo size\""));

        Activity camera = Robolectric.buildActivity(SilhouetteActivity.class, intent).setup().get();
        // Whatever result the camera screen set without any interaction is passed back, and the
        // player must return to the home page.
        shadowOf(player).receiveResult(intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        assertTrue(PlayerTestSupport.waitForPage(player, shadowOf(player.webView).getLastLoadDataWithBaseURL()).contains("Accueil"));
    }

    @Test
    public void arOverlayAndMapRenderer() throws Exception {
        Player player = PlayerTestSupport.startPlayer();
        ViewGroup frame = (ViewGroup) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        ArGlView ar = null;
        // The loop keeps the last ArGlView among the frame's children; if there is none, ar stays
        // null and the next line throws.
        for (int k = 0; k < frame.getChildCount(); k++) {
            if (frame.getChildAt(k) instanceof ArGlView) {
                ar = (ArGlView) frame.getChildAt(k);
            }
        }
        assertEquals(View.GONE, ar.getVisibility());
        assertEquals(true, get(ar, "overlayMode"));
        // The image reference of the "upnofix" element in the player's glView is compared as a
        // literal string.
        assertEquals("decoupe_nav_carte\\attenteGPS-gris_en.png",
                player.glView.getElementById("upnofix").getFirstChild().getAttribute("xlink:href"));

        try {
            // The view forced on one renderer must be what a new renderer reads back through
            // initMapCenter from the shared storage, so forcing must come first.
            player.createMapRenderer().forceViewOnTwoPointsWithBestDetails(-1.9f, 46.4f, -1.7f, 46.6f);
            GlesMapRenderer next = player.createMapRenderer();
            next.initMapCenter(APlayerImpl.storage);
            assertArrayEquals(new float[] { -1.9f, 46.4f, -1.7f, 46.6f }, (float[]) get(next, "view"), 0);
        } finally {
            // These static scales survive between tests, so they are set back to -1 even when an
            // assertion above fails.
            APlayerImpl.defaultScaleX = APlayerImpl.defaultScaleY = APlayerImpl.maxScaleX = APlayerImpl.maxScaleY = -1;
        }
    }

    /** A field of the object's class or of a superclass. */
    private static Object get(Object owner, String name) throws Exception {
        // Looks in the object's own class first, then in each superclass; when the field is not
        // found and no superclass is left, the NoSuchFieldException is rethrown.
        for (Class<?> type = owner.getClass(); ; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                // Needed to read private fields of the viewer, slider and group.
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                if (type.getSuperclass() == null) throw e;
            }
        }
    }

    private static void send(View view, MotionEvent event) {
        view.dispatchTouchEvent(event);
        // MotionEvent.obtain takes events from a pool, so each one is recycled after dispatch and
        // never used again.
        event.recycle();
    }

    private static void tap(View view, float x, float y) {
        // A down and an up at the same point, 50 ms apart.
        long t = SystemClock.uptimeMillis();
        send(view, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        send(view, MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Two fingers on the diagonal through the view's centre, from and to d pixels each side of it. */
    private static void pinch(View view, float from, float to) {
        // One finger goes down, then a second one (pointer index 1), then ten moves spread evenly
        // from "from" to "to"; with 75 to 150, step 5 is at 112.5 px.
        long t = SystemClock.uptimeMillis();
        send(view, fingers(t, t, MotionEvent.ACTION_DOWN, 1, view, from));
        // The pointer index is carried in the action bits above ACTION_POINTER_INDEX_SHIFT, so
        // this marks pointer 1 going down.
        send(view, fingers(t, t + 10, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 2, view, from));
        for (int k = 1; k <= 10; k++) {
            send(view, fingers(t, t + 10 + 20 * k, MotionEvent.ACTION_MOVE, 2, view, from + (to - from) * k / 10));
        }
        // The second finger lifts first at the final spacing, then the last finger ends the
        // gesture 10 ms later.
        send(view, fingers(t, t + 230, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 2, view, to));
        send(view, fingers(t, t + 240, MotionEvent.ACTION_UP, 1, view, to));
    }

    private static MotionEvent fingers(long down, long time, int action, int count, View view, float d) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int k = 0; k < count; k++) {
            properties[k] = new MotionEvent.PointerProperties();
            properties[k].id = k;
            properties[k].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[k] = new MotionEvent.PointerCoords();
            // Finger 0 sits d pixels up and left of the centre and finger 1 d pixels down and
            // right, so they lie on one diagonal 2d√2 apart.
            coords[k].x = view.getWidth() / 2f + (k == 0 ? -d : d);
            coords[k].y = view.getHeight() / 2f + (k == 0 ? -d : d);
            coords[k].pressure = 1;
            coords[k].size = 1;
        }
        // The full overload sets meta and button state to 0, x and y precision to 1, and device,
        // edge flags, source and flags to 0.
        return MotionEvent.obtain(down, time, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
