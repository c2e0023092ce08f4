// Crashlytics stand-in (see README).
package com.crashlytics.android;

public class Crashlytics {
}
