/*
 * Supplies the about screen's single section, titled with the app name. The section holds one icon
 * line: the localised "version" word followed by the build's version name.
 */
package com.dorlavia.whistleme.free;

import com.dorlavia.android.util.about.AboutSection;
import com.dorlavia.android.util.about.PAboutActivity;
import com.dorlavia.android.util.about.PAboutBlock;

import java.util.ArrayList;

import unnamed.LocalizedStrings;

/**
 * The about screen: the app's name and version.
 */
public class AboutActivity extends PAboutActivity {

    @Override
    protected ArrayList<AboutSection> getSections() {
        ArrayList<AboutSection> sections = new ArrayList<AboutSection>();
        sections.add(new AboutSection(getString(R.string.app_name),
                new PAboutBlock(PAboutBlock.Type.ICONIFIED, LocalizedStrings.getLocalizedString("version") + " " + BuildConfig.VERSION_NAME,
                        null, R.mipmap.ic_launcher, 48, 48)));
        return sections;
    }
}
