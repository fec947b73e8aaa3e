/*
 * Combines the latest accelerometer and magnetic field readings into a heading and passes it to
 * one listener. star registers this object with both sensors. Each event copies its sensor's
 * values into that sensor's array and sets its flag. Once both flags are set, every further event
 * computes a rotation matrix and the azimuth from it. stop unregisters and clears the flags, so
 * after a restart no heading is reported until both sensors have delivered again.
 */
package com.selviro.lib.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Reports the phone's heading (azimuth in degrees, 0-360 from north) from the accelerometer and
 * the magnetic field sensor while started.
 */
public class OrientationUtil implements SensorEventListener {

    public interface OnOrientationListener {
        /**
         * Receives the heading in degrees, from 0 to 360.
         */
        void onOrientationChanged(float orientation);
    }

    private final SensorManager sensorManager;
    private OnOrientationListener listener;
    /**
     * Last readings of each sensor, kept between events because one event carries only one
     * sensor's values.
     */
    private final float[] gravity = new float[3];
    private final float[] geomagnetic = new float[3];
    /**
     * Both flags must be true before a heading is computed.
     */
    private boolean hasGravity;
    private boolean hasGeomagnetic;

    public OrientationUtil(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setOnOrientationListener(OnOrientationListener listener) {
        this.listener = listener;
    }

    /** Starts listening to the sensors. */
    public void star() {
        // Without the sensor service nothing is registered and the listener is never called.
        if (sensorManager == null) {
            return;
        }
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetic = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        // On a device lacking one of the sensors only one flag is ever set, so no heading is
        // reported.
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
        if (magnetic != null) {
            sensorManager.registerListener(this, magnetic, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        // Cleared so that an old reading from before stop is not paired with a fresh one.
        hasGravity = false;
        hasGeomagnetic = false;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            System.arraycopy(event.values, 0, gravity, 0, 3);
            hasGravity = true;
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(event.values, 0, geomagnetic, 0, 3);
            hasGeomagnetic = true;
        }
        if (!hasGravity || !hasGeomagnetic) {
            return;
        }
        float[] rotation = new float[9];
        // getRotationMatrix returns false for readings it cannot use, and the event is then
        // dropped without a callback.
        if (SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
            float[] values = new float[3];
            SensorManager.getOrientation(rotation, values);
            // The azimuth comes in radians from -π to π; for example, -90° becomes 270° below.
            float degrees = (float) Math.toDegrees(values[0]);
            if (degrees < 0) {
                degrees += 360f;
            }
            // With no listener set, readings are still tracked but the heading is discarded.
            if (listener != null) {
                listener.onOrientationChanged(degrees);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
