/*
 * Turns accelerometer readings into shake callbacks. start registers this object with the sensor
 * service, and stop unregisters it, so readings arrive only between the two calls. Each accepted
 * reading is compared with the previous accepted one, kept in the last* fields. A large enough
 * change per millisecond calls the listener given to setOnShakeListener.
 */
package wei.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Listens to the accelerometer and reports a shake when the acceleration changes fast enough
 * between two readings.
 */
public class ShakeListener implements SensorEventListener {
	// Readings closer together than this, in milliseconds, are skipped.
	private static final int UPDATE_INTERVAL_TIME = 70;
	// Change of acceleration per 10 s that counts as a shake, e.g. 21 m/s² within 70 ms.
	private static final int SPEED_THRESHOLD = 3000;

	private Context mContext;
	private SensorManager sensorManager;
	private OnShakeListener onShakeListener;
	private float lastX;
	private float lastY;
	private float lastZ;
	private long lastUpdateTime;

	public ShakeListener(Context context) {
		mContext = context;
	}

	public void start() {
		sensorManager = (SensorManager) mContext
				.getSystemService(Context.SENSOR_SERVICE);
		if (sensorManager == null)
			return;
		// Without an accelerometer nothing is registered, and no shake is ever reported.
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor != null) {
			sensorManager.registerListener(this, sensor,
					SensorManager.SENSOR_DELAY_GAME);
		}
	}

	public void stop() {
		if (sensorManager != null)
			sensorManager.unregisterListener(this);
	}

	public void setOnShakeListener(OnShakeListener listener) {
		onShakeListener = listener;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// The event's timestamp is in nanoseconds.
		long currentUpdateTime = event.timestamp / 1000000;
		// The first reading is measured against the zeroed fields, so its gap is its whole
		// timestamp and its z counts as a change.
		long timeInterval = currentUpdateTime - lastUpdateTime;
		// Skipped readings update neither the time nor the axes, so the next accepted reading is
		// compared with the last accepted one.
		if (timeInterval < UPDATE_INTERVAL_TIME)
			return;
		lastUpdateTime = currentUpdateTime;

		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		float deltaX = x - lastX;
		float deltaY = y - lastY;
		float deltaZ = z - lastZ;
		lastX = x;
		lastY = y;
		lastZ = z;

		// Speed is the change's length divided by the gap in ms, times 10000: x moving by 39 over
		// 100 ms gives 3900, past the threshold, while a move of 1 over 100 ms gives 100.
		double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ
				* deltaZ)
				/ timeInterval * 10000;
		if (speed >= SPEED_THRESHOLD && onShakeListener != null) {
			onShakeListener.onShake();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public interface OnShakeListener {
		void onShake();
	}
}
