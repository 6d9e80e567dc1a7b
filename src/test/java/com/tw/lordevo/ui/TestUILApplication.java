package com.tw.lordevo.ui;

import com.tw.lordevo.standin.StandInServer;

/**
 * Robolectric takes Test + the manifest's application class for the tests: it starts the stand-in
 * backend before the app reads its backend address.
 */
public class TestUILApplication extends UILApplication {

    @Override
    public void onCreate() {
        StandInServer.start();
        super.onCreate();
    }
}
