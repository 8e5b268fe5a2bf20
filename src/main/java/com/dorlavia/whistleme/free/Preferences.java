/*
 * Settings screen whose constructor only logs its own runtime class through Logger2.
 */
package com.dorlavia.whistleme.free;

import unnamed.Logger2;
import unnamed.SettingsActivity;

public class Preferences extends SettingsActivity {

//--------------------- Constructors ---------------------

    public Preferences() {
        Logger2.logClass(getClass());
    }
}
