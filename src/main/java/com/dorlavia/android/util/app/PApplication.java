package com.dorlavia.android.util.app;

/**
 * The util screens' application base; the app's application extends it.
 */
public class PApplication extends android.app.Application {
}
