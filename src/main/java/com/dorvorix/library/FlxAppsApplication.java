package com.dorvorix.library;

import android.app.Application;

/** Multidex is built into the platform from API 21 on, so a plain Application does. */
public class FlxAppsApplication extends Application {
}
