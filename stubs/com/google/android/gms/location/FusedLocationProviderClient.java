// Stand-in for Google Play services' FusedLocationProviderClient: the app calls none of its members.
package com.google.android.gms.location;

public class FusedLocationProviderClient {
}
