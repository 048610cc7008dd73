/*
 * Draws a five-bar signal meter inside a given view: it looks up the five bar layouts once, and
 * updateBars fills bars 1 through level with the active color and the rest with the inactive
 * color. Colors come from the theme in the AppConfig singleton, read on every call: button_color
 * over text_disable for the light theme, white over disable_dark otherwise. The constructor paints
 * the bars at once, and later changes to level show only after updateBars is called again.
 */
package app.model;

import android.view.View;
import android.widget.RelativeLayout;

import com.lannodor.vpn.R;

import app.config.AppConfig;
import app.enums.Theme;

public class SignalBars {
    public View root;
    public RelativeLayout bar5;
    public RelativeLayout bar4;
    public RelativeLayout bar3;
    public RelativeLayout bar2;
    public RelativeLayout bar1;
    /**
     * Number of filled bars; defaults to 5, so a new meter shows full strength until level is
     * changed and updateBars is rerun.
     */
    public int level = 5;

    public SignalBars(View root) {
        // The root view must contain all five img_power ids as RelativeLayouts; a missing id
        // leaves a bar null and updateBars then throws NullPointerException, and another view type
        // throws ClassCastException here.
        bar1 = (RelativeLayout) root.findViewById(R.id.img_power_1);
        bar2 = (RelativeLayout) root.findViewById(R.id.img_power_2);
        bar3 = (RelativeLayout) root.findViewById(R.id.img_power_3);
        bar4 = (RelativeLayout) root.findViewById(R.id.img_power_4);
        bar5 = (RelativeLayout) root.findViewById(R.id.img_power_5);
        this.root = root;
        this.level = level;
        // Runs last, after every bar field is assigned, because updateBars touches all five bars.
        updateBars();
    }

    /**
     * Scales only the root's width; the int is widened to float, so 2 doubles the width while the
     * height stays unchanged.
     */
    public void setScale(int scale) {
        root.setScaleX(scale);
    }

    /**
     * Repaints all five bars from the current level; final, so subclasses cannot override the
     * painting.
     */
    public final void updateBars() {
        // Clamps level into 0..5 so every value hits a case: 7 paints as 5 with all bars filled,
        // -2 as 0 with none filled.
        int target = level;
        if (target > 5) {
            target = 5;
        } else if (target < 0) {
            target = 0;
        }

        // Any theme other than Theme.light takes the dark branch.
        if (AppConfig.getInstance().theme == Theme.light) {
            switch (target) {
                // Each case sets all five bars, not just the changed ones, so repainting after a
                // drop from 4 to 2 also clears bars 3 and 4.
                case 0:
                    bar5.setBackgroundResource(R.color.text_disable);
                    bar4.setBackgroundResource(R.color.text_disable);
                    bar3.setBackgroundResource(R.color.text_disable);
                    bar2.setBackgroundResource(R.color.text_disable);
                    bar1.setBackgroundResource(R.color.text_disable);
                    break;
                case 1:
                    bar5.setBackgroundResource(R.color.text_disable);
                    bar4.setBackgroundResource(R.color.text_disable);
                    bar3.setBackgroundResource(R.color.text_disable);
                    bar2.setBackgroundResource(R.color.text_disable);
                    bar1.setBackgroundResource(R.color.button_color);
                    break;
                case 2:
                    bar5.setBackgroundResource(R.color.text_disable);
                    bar4.setBackgroundResource(R.color.text_disable);
                    bar3.setBackgroundResource(R.color.text_disable);
                    bar2.setBackgroundResource(R.color.button_color);
                    bar1.setBackgroundResource(R.color.button_color);
                    break;
                case 3:
                    bar5.setBackgroundResource(R.color.text_disable);
                    bar4.setBackgroundResource(R.color.text_disable);
                    bar3.setBackgroundResource(R.color.button_color);
                    bar2.setBackgroundResource(R.color.button_color);
                    bar1.setBackgroundResource(R.color.button_color);
                    break;
                case 4:
                    bar5.setBackgroundResource(R.color.text_disable);
                    bar4.setBackgroundResource(R.color.button_color);
                    bar3.setBackgroundResource(R.color.button_color);
                    bar2.setBackgroundResource(R.color.button_color);
                    bar1.setBackgroundResource(R.color.button_color);
                    break;
                case 5:
                    bar5.setBackgroundResource(R.color.button_color);
                    bar4.setBackgroundResource(R.color.button_color);
                    bar3.setBackgroundResource(R.color.button_color);
                    bar2.setBackgroundResource(R.color.button_color);
                    bar1.setBackgroundResource(R.color.button_color);
                    break;
            }
        } else {
            // Same fill pattern as the light branch with white for active and disable_dark for
            // inactive; level 3 lights bar1 to bar3 and dims bar4 and bar5.
            switch (target) {
                case 0:
                    bar5.setBackgroundResource(R.color.disable_dark);
                    bar4.setBackgroundResource(R.color.disable_dark);
                    bar3.setBackgroundResource(R.color.disable_dark);
                    bar2.setBackgroundResource(R.color.disable_dark);
                    bar1.setBackgroundResource(R.color.disable_dark);
                    break;
                case 1:
                    bar5.setBackgroundResource(R.color.disable_dark);
                    bar4.setBackgroundResource(R.color.disable_dark);
                    bar3.setBackgroundResource(R.color.disable_dark);
                    bar2.setBackgroundResource(R.color.disable_dark);
                    bar1.setBackgroundResource(R.color.white);
                    break;
                case 2:
                    bar5.setBackgroundResource(R.color.disable_dark);
                    bar4.setBackgroundResource(R.color.disable_dark);
                    bar3.setBackgroundResource(R.color.disable_dark);
                    bar2.setBackgroundResource(R.color.white);
                    bar1.setBackgroundResource(R.color.white);
                    break;
                case 3:
                    bar5.setBackgroundResource(R.color.disable_dark);
                    bar4.setBackgroundResource(R.color.disable_dark);
                    bar3.setBackgroundResource(R.color.white);
                    bar2.setBackgroundResource(R.color.white);
                    bar1.setBackgroundResource(R.color.white);
                    break;
                case 4:
                    bar5.setBackgroundResource(R.color.disable_dark);
                    bar4.setBackgroundResource(R.color.white);
                    bar3.setBackgroundResource(R.color.white);
                    bar2.setBackgroundResource(R.color.white);
                    bar1.setBackgroundResource(R.color.white);
                    break;
                case 5:
                    bar5.setBackgroundResource(R.color.white);
                    bar4.setBackgroundResource(R.color.white);
                    bar3.setBackgroundResource(R.color.white);
                    bar2.setBackgroundResource(R.color.white);
                    bar1.setBackgroundResource(R.color.white);
                    break;
            }
        }
    }

}
