/*
 * Checks that creating ScreenManagerService registers the service itself as a SensorManager
 * listener once the Robolectric device has a proximity sensor.
 */
package com.ixvirio.app.classes.chat;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screen service listens to the proximity sensor once created (it is never destroyed here: that ends the process). */
@RunWith(RobolectricTestRunner.class)
public class ScreenManagerServiceTest {

    @Test
    public void listensToTheProximitySensor() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // The sensor is added before the service is built, so create() already finds it.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY));

        ScreenManagerService service = Robolectric.buildService(ScreenManagerService.class).create().get();

        // hasListener looks for this service object as the registered listener.
        assertTrue(shadowOf(sensors).hasListener(service));
    }
}
