/*
 * Settings screen that copies preference edits straight into the static fields of Wallpaper, which
 * the running App reads every frame. The activity hosts a single MyFragment; the fragment inflates
 * the preference XML, listens for shared-preference changes and then re-reads every key, and wires
 * click handlers for share, rate, a reset-to-defaults entry and two color pickers that fill the
 * gradient colors. A static ad manager, set in the fragment's onCreate, serves both the fragment's
 * banner and the activity's back-press handling.
 */
package com.draverel.glitter;

import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.graphics.Color;
import com.draverel.glitter.tools.AmbilWarnaDialog;
import com.draverel.glitter.tools.AmbilWarnaDialog.OnAmbilWarnaListener;
import com.two.bit.admanager.AdApplication;
import com.two.bit.admanager.Admanager;
import com.two.bit.admanager.Utils;

public class Settings extends PreferenceActivity {

    private PreferenceActivity context;
    /**
     * Static so the activity's onBackPressed can use the instance the fragment fetched; it stays
     * null until MyFragment.onCreate has run.
     */
    private static Admanager admanager;

    @Override
    protected boolean isValidFragment(String fragmentName) {
        // Accepts only MyFragment, so the activity cannot be made to instantiate any other
        // fragment class by name.
        return MyFragment.class.getName().equals(fragmentName);
    }

    @Override
    public void onBackPressed() {
        String img_id = getResources().getString(R.string.fullpage_id);
        admanager.loadAds(null, null, null, img_id);
        // The activity's default back handling is not invoked; closing is left to
        // onBackPressedAds.
        admanager.onBackPressedAds(this);
    }

    public static class MyFragment extends PreferenceFragment implements OnSharedPreferenceChangeListener {

        SharedPreferences preference;
        PreferenceCategory catPref;
        private PreferenceScreen prefScreen;

        PreferenceFragment preferenceFragment;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.wallpapersettings);
            // Every change to these preferences now reaches onSharedPreferenceChanged; onDestroy
            // removes the listener again.
            getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
            preference = PreferenceManager.getDefaultSharedPreferences(getActivity());
            preferenceFragment = this;

            Preference sharePref = findPreference("share");
            sharePref.setOnPreferenceClickListener(new OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    Utils.share(getActivity(), getResources().getString(R.string.app_name));
                    return true;
                }
            });
            Preference ratePref = findPreference("ratethisapp");
            ratePref.setOnPreferenceClickListener(new OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    Utils.rateThisApp(getActivity());
                    return true;
                }
            });
            initPrefs();
            // Set here because onCreateView, which runs after onCreate in the fragment lifecycle,
            // uses it for the banner.
            admanager = ((AdApplication) (getActivity().getApplication())).getAdmanager();
            admanager.setPreferenceData(this, "mKey");
        }

        private void initPrefs() {

            findPreference("defaultSettings").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // Resets only the in-memory Wallpaper fields; stored preferences keep their
                    // values, so the next change event or App.create restores whatever is saved.
                    // Returning false leaves default click handling to the preference.
                    Wallpaper.backgroundId = 1;//Background
                    Wallpaper.starId = 1;//Star
                    Wallpaper.starColorId = 0;//Star Color
                    Wallpaper.touchStarId = 0;//Touch star
                    Wallpaper.touchStarColorId = 0;
                    Wallpaper.speedMin = 0.5f;
                    Wallpaper.speedMax = 5f;
                    Wallpaper.SCALE_SPEED = -3f;
                    Wallpaper.bgColorOnOff = false;
                    Wallpaper.flow = 0;
                    Wallpaper.displayFPS = false;
                    Wallpaper.fps = 30;
                    Wallpaper.particle = 50;
                    Wallpaper.alpha = .5f;
                    return false;
                }
            });
            findPreference("gradientColor01").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // The dialog opens on white and hands the picked color to onOk as a packed
                    // ARGB int; cancel leaves the gradient unchanged.
                    new AmbilWarnaDialog(getActivity(), android.graphics.Color.WHITE, new OnAmbilWarnaListener() {
                        @Override
                        public void onOk(AmbilWarnaDialog dialog, int colorVal) {
                            setColorBg(colorVal, 0);
                        }

                        @Override
                        public void onCancel(AmbilWarnaDialog dialog) {
                        }
                    }).show();
                    return false;
                }
            });
            findPreference("gradientColor02").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    new AmbilWarnaDialog(getActivity(), android.graphics.Color.WHITE, new OnAmbilWarnaListener() {
                        @Override
                        public void onOk(AmbilWarnaDialog dialog, int colorVal) {
                            setColorBg(colorVal, 1);
                        }

                        @Override
                        public void onCancel(AmbilWarnaDialog dialog) {
                        }
                    }).show();
                    return false;
                }
            });
        }

        public void setColorBg(int colorVal, int pos) {
            Color color = new Color();
            // Each 0–255 channel is scaled to libGDX's 0–1 range, e.g. 0xFFFF8000 gives red 1.0,
            // green about 0.50, blue 0 and alpha 1.0.
            color.set(android.graphics.Color.red(colorVal) / 255f,
                    android.graphics.Color.green(colorVal) / 255f,
                    android.graphics.Color.blue(colorVal) / 255f,
                    android.graphics.Color.alpha(colorVal) / 255f);
            // pos 0 is the gradient's bottom color and 1 its top, as App.render draws them.
            Wallpaper.gradientColor[pos] = color;
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

            // The key argument is ignored: every setting is re-read on each change, so one edit
            // refreshes all fields, and any non-numeric stored string throws
            // NumberFormatException.
            String imgId = sharedPreferences.getString("image", "0");
            String starId = sharedPreferences.getString("star", "1");
            String starColorId = sharedPreferences.getString("starColor", "0");

            String touchStarId = sharedPreferences.getString("touchStar", "0");
            String touchStarColorId = sharedPreferences.getString("touchStarColor", "0");

            String speed = sharedPreferences.getString("speed", "1");
            String flow = sharedPreferences.getString("flow", "0");
            // Speed levels change only speedMin, speedMax and SCALE_SPEED; Stars reads the speed
            // range when a star is built, so existing stars keep their old speed.
            setPrefsSpeed(speed);
            Wallpaper.backgroundId = Integer.parseInt(imgId);//Background
            Wallpaper.flow = Integer.parseInt(flow);
            Wallpaper.starId = Integer.parseInt(starId);//Star
            Wallpaper.starColorId = Integer.parseInt(starColorId);//Star Color
            Wallpaper.touchStarId = Integer.parseInt(touchStarId);//Touch star
            Wallpaper.touchStarColorId = Integer.parseInt(touchStarColorId);

            Wallpaper.bgColorOnOff = sharedPreferences.getBoolean("colorOnOff", false);
            Wallpaper.displayFPS = sharedPreferences.getBoolean("displayFPS", false);

            Wallpaper.fps = Integer.parseInt(sharedPreferences.getString("fps", "3"));

            Wallpaper.particle = sharedPreferences.getInt("particles", 50);
            // Percentage to fraction, e.g. a slider at 75 gives alpha 0.75.
            Wallpaper.alpha = sharedPreferences.getInt("alpha", 50) / 100f;

            Wallpaper.parallax = sharedPreferences.getBoolean("parallax", true);

        }

        @Override
        public void onDestroy() {
            // Unregistering keeps a destroyed fragment from receiving further preference
            // callbacks.
            getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
            super.onDestroy();
        }

        private void setPrefsSpeed(String speed) {
            // Levels 1 to 4 map to speed ranges; any other value leaves the current fields as they
            // are. Level 3 sets speedMin 2 and speedMax 7, so new stars move from 2 to just under
            // 8 units per update given Stars.getRandom.
            switch (Integer.parseInt(speed)) {
                case 1:
                    Wallpaper.speedMin = 0.5f;
                    Wallpaper.speedMax = 5f;
                    Wallpaper.SCALE_SPEED = -3f;
                    break;
                case 2:
                    Wallpaper.speedMin = 1f;
                    Wallpaper.speedMax = 6f;
                    Wallpaper.SCALE_SPEED = -3f;
                    break;
                case 3:
                    Wallpaper.speedMin = 2f;
                    Wallpaper.speedMax = 7f;
                    Wallpaper.SCALE_SPEED = -4f;
                    break;
                case 4:
                    Wallpaper.speedMin = 1.5f;
                    Wallpaper.speedMax = 10f;
                    Wallpaper.SCALE_SPEED = -4f;
                    break;
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.settings_layout, container, false);
            String admobBanner = getResources().getString(R.string.banner_id);
            admanager.init_banner(getActivity(), v, admobBanner);
            return v;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Replacing android.R.id.content makes MyFragment the whole screen; isValidFragment above
        // must keep accepting it.
        getFragmentManager().beginTransaction().replace(android.R.id.content, new MyFragment()).commit();
    }

}
