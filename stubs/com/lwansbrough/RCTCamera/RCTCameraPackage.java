// RCTCameraPackage stand-in (see README).
package com.lwansbrough.RCTCamera;

import com.facebook.react.ReactPackage;

public class RCTCameraPackage implements ReactPackage {
}
