/*
 * Turns a click on a theme radio button into a PracticeConfig theme constant, checks the matching
 * radio button in the popup, and reports the theme to the option listener. The popup's colors stay
 * unchanged until the owner calls setTheme.
 */
package com.brabelio.exam.popup;

import android.view.View;

import com.brabelio.exam.R;
import com.brabelio.lib.config.PracticeConfig;

class ThemeClickListener implements View.OnClickListener {

    final PracticeOptionPopup popup;

    ThemeClickListener(PracticeOptionPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // A view id that matches no theme button falls back to the default theme.
        int theme = PracticeConfig.THEME_DEFAULT;
        if (v.getId() == R.id.theme_button_normal) {
            theme = PracticeConfig.THEME_DEFAULT;
        } else if (v.getId() == R.id.theme_button_old) {
            theme = PracticeConfig.THEME_OLD;
        } else if (v.getId() == R.id.theme_button_eyeshield) {
            theme = PracticeConfig.THEME_EYESHIELD;
        } else if (v.getId() == R.id.theme_button_freshness) {
            theme = PracticeConfig.THEME_FRESHNESS;
        } else if (v.getId() == R.id.theme_button_beauty) {
            theme = PracticeConfig.THEME_BEAUTY;
        } else if (v.getId() == R.id.theme_button_night) {
            theme = PracticeConfig.THEME_NIGHT;
        }
        // The checks are updated even when no listener is set.
        popup.updateThemeChecks(theme);
        if (popup.optionListener != null) {
            popup.optionListener.onThemeChanged(theme);
        }

    }
}
