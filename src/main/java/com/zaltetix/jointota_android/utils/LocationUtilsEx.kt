/*
 * Wraps the platform location and sensor services so a caller receives GPS fixes and orientation
 * readings through plain callbacks. Each start method builds a listener, keeps it in a field and
 * registers it. The matching stop method unregisters whatever listener that field holds, so
 * stopping does nothing until start has run. Both managers are looked up once when the object is
 * created and may be null if the service is unavailable.
 */
package com.zaltetix.jointota_android.utils

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle

class LocationUtilsEx(private val context: Context) {
    private var locationManager: LocationManager? =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
    private var sensorManager: SensorManager? =
        context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
    private var locationListener: LocationListener? = null
    private var sensorEventListener: SensorEventListener? = null

    fun startLocationUpdates(locationCallback: (Location) -> Unit) {
        // Looked up again here as non-null, so a missing service makes this cast throw, unlike the
        // nullable field that stopLocationUpdates uses.
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // These criteria only choose the provider for the cached fix below; live updates always
        // come from GPS.
        val criteria = Criteria()
        criteria.accuracy = Criteria.ACCURACY_FINE
        criteria.isAltitudeRequired = true
        criteria.isBearingRequired = true
        criteria.isSpeedRequired = true
        criteria.isCostAllowed = true
        criteria.speedAccuracy = Criteria.ACCURACY_HIGH
        criteria.bearingAccuracy = Criteria.ACCURACY_HIGH
        criteria.powerRequirement = Criteria.POWER_LOW

        locationListener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                locationCallback.invoke(location)
            }

            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

            override fun onProviderEnabled(provider: String) {}

            override fun onProviderDisabled(provider: String) {}
        }

        // A minimum time of 0 and a minimum distance of 0 ask for every fix GPS produces. Without
        // location permission already granted, the platform throws a SecurityException here.
        locationManager.requestLocationUpdates(
            LocationManager.GPS_PROVIDER,
            0,
            0f,
            locationListener as LocationListener
        )

        // Deliver the last known fix right away, if any
        val provider = locationManager.getBestProvider(criteria, true)
        // The best enabled provider may not be GPS, so this cached fix can come from another
        // source and can be stale.
        if (provider != null) {
            val location = locationManager.getLastKnownLocation(provider)
            if (location != null) {
                locationCallback.invoke(location)
            }
        }
    }

    fun startSensorUpdates(sensorCallback: (FloatArray) -> Unit) {
        sensorEventListener = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent) {
                // Orientation events carry azimuth, pitch and roll in degrees in values[0] to
                // values[2].
                if (event.sensor.type == Sensor.TYPE_ORIENTATION) {
                    sensorCallback.invoke(event.values)
                }
            }

            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
        }

        val sensor: Sensor? = sensorManager?.getDefaultSensor(Sensor.TYPE_ORIENTATION)
        // On devices without this sensor nothing is registered, and the callback is never called.
        if (sensor != null) {
            sensorManager?.registerListener(sensorEventListener, sensor, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    fun stopLocationUpdates() {
        if (locationListener != null) {
            locationManager?.removeUpdates(locationListener as LocationListener)
        }
    }

    fun stopSensorUpdates() {
        if (sensorEventListener != null) {
            sensorManager?.unregisterListener(sensorEventListener)
        }
    }
}
