/*
 * Application class that puts the shared settings in place before base startup and moves the base
 * class's error-handled run onto a background task.
 */
package com.braritec.alcdroid;

import com.braritec.alcdroid.settings.SettingsManager;

import background.TaskRunner;

import core.AppBase;

public final class BaseApplication_ extends AppBase {

    private void initSettings() {
        AppBase.settings = SettingsManager.getInstance(this);
    }

    @Override
    protected void runWithErrorHandler() {
        TaskRunner.execute(new TaskRunner.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    BaseApplication_.super.runWithErrorHandler();
                } catch (Throwable throwable) {
                    // Anything thrown inside the background task is passed to the process-wide
                    // default handler, so failures still surface as if uncaught on that thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void onCreate() {
        initSettings();
        super.onCreate();
    }
}
