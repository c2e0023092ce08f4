// FIRAnalyticsPackage stand-in (see README).
package com.evollu.react.fa;

import com.facebook.react.ReactPackage;

public class FIRAnalyticsPackage implements ReactPackage {
}
