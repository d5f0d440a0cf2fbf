/*
 * Builds an AlertDialog whose layout holds a swatch and then three 0 to 255 sliders for red, green
 * and blue. Moving any slider rebuilds the colour from all three, keeping the starting alpha, and
 * repaints the swatch. OK hands the current colour to the listener's onOk; Cancel calls onCancel
 * with no colour.
 */
package com.draverel.glitter.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

/** The colour picker: a swatch of the colour over red, green and blue sliders; the alpha is kept. */
public class AmbilWarnaDialog {

    public interface OnAmbilWarnaListener {
        void onOk(AmbilWarnaDialog dialog, int color);

        void onCancel(AmbilWarnaDialog dialog);
    }

    private final AlertDialog dialog;
    /**
     * Starts as the given ARGB and changes with every slider move, even if the dialog is then
     * cancelled.
     */
    private int color;

    public AmbilWarnaDialog(Context context, int argb, OnAmbilWarnaListener listener) {
        color = argb;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        View swatch = new View(context);
        swatch.setBackgroundColor(color);
        layout.addView(swatch, LinearLayout.LayoutParams.MATCH_PARENT, 120);
        SeekBar[] sliders = new SeekBar[3];
        OnSeekBarChangeListener change = new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                color = Color.argb(Color.alpha(color),
                        sliders[0].getProgress(), sliders[1].getProgress(), sliders[2].getProgress());
                swatch.setBackgroundColor(color);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        for (int i = 0; i < 3; i++) {
            sliders[i] = new SeekBar(context);
            sliders[i].setMax(255);
            // Shifts of 16, 8 and 0 pick red, green and blue: 0xFF336699 gives 0x33, 0x66 and
            // 0x99.
            sliders[i].setProgress((color >> (16 - 8 * i)) & 0xFF);
            // Attached after setProgress, so the listener cannot fire while later sliders are
            // still null.
            sliders[i].setOnSeekBarChangeListener(change);
            layout.addView(sliders[i]);
        }
        dialog = new AlertDialog.Builder(context).setView(layout)
                .setPositiveButton(android.R.string.ok, (d, which) -> listener.onOk(this, color))
                .setNegativeButton(android.R.string.cancel, (d, which) -> listener.onCancel(this)).create();
    }

    public void show() {
        dialog.show();
    }
}
