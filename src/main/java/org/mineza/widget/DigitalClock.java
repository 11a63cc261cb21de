/*
 * Displays the phone clock shifted by a stored offset, reformatted every second by a runnable that
 * reposts itself and is first run from onAttachedToWindow. setTime stores the difference between a
 * target time and now, so the shown time keeps running on from that target.
 */
package org.mineza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Shows the phone's clock plus a deviation, updated every second.
 */
public class DigitalClock extends TextView {
	private long deviation_time_millis;
	private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private final Runnable ticker = new Runnable() {

		@Override
		public void run() {
			// Uses getTime, so the deviation applies on every tick.
			setText(sdf.format(new Date(getTime())));
			postDelayed(this, 1000);
		}
	};

	public DigitalClock(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		ticker.run();
	}

	public long getTime() {
		return System.currentTimeMillis() + deviation_time_millis;
	}

	public void setTime(long time) {
		// For example, a target one hour ahead of now stores 3600000 ms, and every later getTime
		// adds it to the current clock.
		setDeviation_time_millis(time - System.currentTimeMillis());
	}

	public void setDeviation_time_millis(long deviation_time_millis) {
		this.deviation_time_millis = deviation_time_millis;
		setText(sdf.format(new Date(getTime())));
	}
}
