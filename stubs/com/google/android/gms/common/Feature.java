// Stand-in for Play Services' Feature (not served by Maven Central). Only its type is needed, as
// an array element.
package com.google.android.gms.common;

public class Feature {
}
