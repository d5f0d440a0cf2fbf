/*
 * Opens the Settings activity under Robolectric and checks that its preference fragment shows
 * every item and keeps Wallpaper's static fields in step with the stored preferences. The tests
 * write preferences and read the fields as soon as commit returns. They fire preference click
 * listeners directly and drive the colour picker dialog by its sliders and buttons.
 */
package com.draverel.glitter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.AlertDialog;
import android.content.*;
import android.os.Looper;
import android.preference.Preference;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.badlogic.gdx.graphics.Color;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    Settings settings;
    Settings.MyFragment fragment;
    SharedPreferences prefs;

    @Before
    public void open() {
        settings = Robolectric.buildActivity(Settings.class).setup().get();
        // The fragment sits in the activity's content view.
        fragment = (Settings.MyFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
        prefs = fragment.getPreferenceManager().getSharedPreferences();
    }

    private void click(String key) {
        Preference preference = fragment.findPreference(key);
        // Calls the click listener itself rather than clicking a row in the list.
        preference.getOnPreferenceClickListener().onPreferenceClick(preference);
    }

    private static void assertSpeeds(float min, float max, float scaleSpeed) {
        assertEquals(List.of(min, max, scaleSpeed), List.of(Wallpaper.speedMin, Wallpaper.speedMax, Wallpaper.SCALE_SPEED));
    }

    @Test
    public void showsEveryItem() {
        for (String key : "image star starColor touchStar touchStarColor speed flow colorOnOff displayFPS fps particles alpha share ratethisapp defaultSettings gradientColor01 gradientColor02".split(" "))
            assertNotNull(key, fragment.findPreference(key));
        // There are as many rows as keys above, 17.
        assertEquals(17, fragment.getListView().getAdapter().getCount());
        // 50 is already stored once the screen is open.
        assertEquals(50, prefs.getInt("particles", 0));
    }

    @Test
    public void aChangeUpdatesEveryField() {
        // Each field is updated by the time commit returns. Alpha is stored as a percentage, so 20
        // becomes .2, and speed level 3 gives min 2, max 7 and scale speed -4.
        prefs.edit().putString("image", "6").putString("touchStar", "5").putString("speed", "3").putString("flow", "1")
                .putString("fps", "10").putBoolean("colorOnOff", true).putInt("particles", 80).putInt("alpha", 20).commit();
        assertEquals(List.of(6, 5, 1, 10, 80), List.of(Wallpaper.backgroundId, Wallpaper.touchStarId, Wallpaper.flow,
                Wallpaper.fps, Wallpaper.particle));
        assertTrue(Wallpaper.bgColorOnOff);
        assertEquals(.2f, Wallpaper.alpha, 1e-6);
        assertSpeeds(2, 7, -4);
    }

    @Test
    public void speedLevelsAndALevelOutsideThem() {
        // Each row is a stored speed level, then the expected min, max and scale speed; 5, which
        // is not a level, gets the same as 4.
        float[][] levels = {{2, 1, 6, -3}, {1, .5f, 5, -3}, {4, 1.5f, 10, -4}, {5, 1.5f, 10, -4}};
        for (float[] level : levels) {
            prefs.edit().putString("speed", "" + (int) level[0]).commit();
            assertSpeeds(level[1], level[2], level[3]);
        }
    }

    @Test
    public void defaultSettingsResetsTheValuesInMemory() {
        prefs.edit().putString("speed", "4").putString("flow", "1").putInt("particles", 90).commit();
        click("defaultSettings");
        // The reset changes only the values in memory: speed goes back to level 1, flow to 0,
        // particles to 50, fps to 30 and background to 1, while the stored particles stay 90.
        assertSpeeds(.5f, 5, -3);
        assertEquals(List.of(0, 50, 30, 1), List.of(Wallpaper.flow, Wallpaper.particle, Wallpaper.fps, Wallpaper.backgroundId));
        assertEquals(90, prefs.getInt("particles", 0));
    }

    /**
     * Opens the colour dialog for the key and moves the red slider (child 1, after the swatch) to
     * 255 and the blue one (child 3) to 102. It then presses the button and idles the main looper
     * so the click handler runs.
     */
    private void pick(String key, int button) {
        click(key);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ViewGroup sliders = (ViewGroup) shadowOf(dialog).getView();
        ((SeekBar) sliders.getChildAt(1)).setProgress(255);
        ((SeekBar) sliders.getChildAt(3)).setProgress(102);
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gradientColoursAreSetOnOkAndKeptOnCancel() {
        Color top = Wallpaper.gradientColor[1];
        pick("gradientColor01", AlertDialog.BUTTON_POSITIVE);
        // Blue is 102 / 255 = .4.
        assertEquals(new Color(1, 1, .4f, 1), Wallpaper.gradientColor[0]);
        pick("gradientColor02", AlertDialog.BUTTON_NEGATIVE);
        // Cancel leaves the very same Color object in place.
        assertSame(top, Wallpaper.gradientColor[1]);
    }

    @Test
    public void shareAndRateStartTheirIntents() {
        click("share");
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(settings).getNextStartedActivity().getAction());
        click("ratethisapp");
        assertEquals("market://details?id=com.draverel.glitter", shadowOf(settings).getNextStartedActivity().getDataString());
    }

    @Test
    public void backClosesTheScreen() {
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
    }
}
