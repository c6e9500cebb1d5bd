package com.google.android.gms.common;

/**
 * Stand-in for Play services' ConnectionResult (Play services is not a dependency): the outcome of
 * a connection to Google Play services. The code only holds it.
 */
public class ConnectionResult {
}
