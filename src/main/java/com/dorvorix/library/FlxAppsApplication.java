package com.dorvorix.library;

import androidx.multidex.MultiDexApplication;

/** Implements multidex capabilities. */
public class FlxAppsApplication extends MultiDexApplication {
}
