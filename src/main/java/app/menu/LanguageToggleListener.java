/*
 * Reacts to a pick in a language spinner by flipping the panel between Farsi and English. It saves
 * the new language in the shared config and then rebuilds the panel's layout for it.
 */
package app.menu;

import com.skydoves.powerspinner.OnSpinnerItemSelectedListener;

import app.config.AppConfig;
import app.enums.Language;

public class LanguageToggleListener implements OnSpinnerItemSelectedListener<Object> {

    public final SettingsPanel host;

    public LanguageToggleListener(SettingsPanel host) {
        this.host = host;
    }

    @Override
    public void onItemSelected(int oldIndex, Object oldItem, int index, Object state) {
        String text = (String) state;
        // Index 0 stands for Farsi and index 1 for English. Picking the language already in use,
        // or any other index, changes nothing. For example, index 1 while in Farsi switches to
        // English, and index 0 while in Farsi does nothing.
        if (index == 0 && host.language != Language.Farsi || index == 1 && host.language == Language.Farsi) {
            if (host.language == Language.Farsi) {
                host.language = Language.English;
                AppConfig.getInstance().setLanguage(host.language, host.context);
                host.setEnglishLayout();
            } else {
                host.language = Language.Farsi;
                AppConfig.getInstance().setLanguage(host.language, host.context);
                host.setFarsiLayout();
            }
        }
    }
}
