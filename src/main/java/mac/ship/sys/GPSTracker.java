/*
 * Takes one snapshot of the device position when constructed and keeps it. Without fine-location
 * permission it stops at once; otherwise it asks the GPS provider first and the network provider
 * only if GPS gave nothing. canGetLocation is true only when some provider returned a location;
 * otherwise latitude and longitude stay 0.0. Nothing refreshes later, so a newer position needs a
 * new instance.
 */
package mac.ship.sys;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;
import android.util.Log;

/**
 * Reads the last known position of the GPS or network provider when it is made.
 */
public class GPSTracker {
    private boolean canGetLocation = false;
    private double latitude;
    private double longitude;

    public GPSTracker(Context context, Activity activity) {
        try {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location location = null;
            // The location == null test keeps the first non-null answer, so a GPS fix wins over a
            // network one; disabled providers are skipped.
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (location == null && locationManager.isProviderEnabled(provider)) {
                    location = locationManager.getLastKnownLocation(provider);
                }
            }
            if (location != null) {
                canGetLocation = true;
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
        } catch (Exception e) {
            // Failures such as a SecurityException are only logged, leaving every field at its
            // default.
            Log.d(getClass().getSimpleName(), "Không lấy được vị trí." + e.getLocalizedMessage());
        }
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
