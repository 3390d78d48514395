package net.QUAROLIA.EmeraldEmployeesApp;

import android.app.Application;

/**
 * Gives SharedPrefManager the application when the process starts: screens read the stored user while they are
 * built, before they have a context of their own, and Android may rebuild any screen first.
 */
public class EmployeesApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPrefManager.getInstance(this);
    }
}
