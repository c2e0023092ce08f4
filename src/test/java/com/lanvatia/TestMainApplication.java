package com.lanvatia;

/** Robolectric's MainApplication: a device's installer sets nativeLibraryDir, which SoLoader needs. */
public class TestMainApplication extends MainApplication {
    @Override
    public void onCreate() {
        getApplicationInfo().nativeLibraryDir = getFilesDir().getPath();
        super.onCreate();
    }
}
