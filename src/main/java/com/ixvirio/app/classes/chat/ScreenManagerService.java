package com.ixvirio.app.classes.chat;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.common.assist.WakeLock;
import com.ixvirio.app.common.service.BaseService;

/**
 * Follows the proximity sensor to switch the screen off when something is near and back on when it
 * clears, through the WakeLock wrapper. The listener is registered in onCreate and removed in
 * onDestroy, which also turns the screen back on if it is off and then ends the whole process with
 * System.exit(0).
 */
public class ScreenManagerService extends BaseService implements SensorEventListener {


    private SensorManager mManager;
    private Sensor mSensor;
    private WakeLock mLocalWakeLock = null;
    /**
     * Time of the last registration, used to skip early sensor readings.
     */
    private long mProximityRegisterAt = 0;


    @Override
    public void onCreate() {
        super.onCreate();

        mManager = ((SensorManager) getSystemService(Context.SENSOR_SERVICE));
        mSensor = mManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        mLocalWakeLock = new WakeLock(this, getClass().getSimpleName());
        registerListener();
    }

    private void registerListener() {

        mManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
        mProximityRegisterAt = System.currentTimeMillis();
    }

    private void unregisterListener() {
        mManager.unregisterListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterListener();
        if (null != mLocalWakeLock && false == mLocalWakeLock.isScreenOn()) {
            mLocalWakeLock.turnScreenOn();
        }
        System.exit(0);
    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        float value = event.values[0];

        LogUtil.d("-->  {}  | {} ", value, mSensor.getMaximumRange());

        // ignore readings right after registering
        if (System.currentTimeMillis() - mProximityRegisterAt < 800) {
            return;
        }
        // A value at or above the maximum range means nothing is near, so the screen is turned on;
        // any closer reading turns it off.
        if (value >= mSensor.getMaximumRange()) {
            mLocalWakeLock.turnScreenOn();
        } else {
            mLocalWakeLock.turnScreenOff();
        }
    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
