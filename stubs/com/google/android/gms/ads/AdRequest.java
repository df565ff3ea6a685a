// Plain stand-in for the ad service's request (the service is not served here): carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
}
