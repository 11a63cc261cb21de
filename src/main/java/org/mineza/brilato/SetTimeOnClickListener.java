/*
 * Sets the device clock to the time shown on the clock widget. It writes a date command to a root
 * shell on a background thread, then toasts the outcome.
 */
package org.mineza.brilato;

import android.util.Log;
import android.view.View;

import java.io.OutputStreamWriter;

import org.mineza.widget.DigitalClock;
import org.brilato.R;

public class SetTimeOnClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		BrilatoActivity activity = BrilatoActivity.getActivityObject();
		DigitalClock digitalClock = (DigitalClock) activity
				.findViewById(R.id.internetTime_DC);
		long time = digitalClock.getTime();
		Runtime runtime = Runtime.getRuntime();
		new Thread() {
			@Override
			public void run() {
				try {
					Process proc = runtime.exec("su");

					OutputStreamWriter out = new OutputStreamWriter(proc
							.getOutputStream());
					// The command takes seconds, so the milliseconds are divided and truncated;
					// for example, 1700000000500 becomes 1700000000.
					out.write("date " + time / 1000);
					out.write("\nexit\n");
					out.flush();
					int res = proc.waitFor();
					proc.destroy();
					if (res == 0) {
						activity.showMsg("矫正时间成功！");
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// After success the widget's deviation is set to zero, on the UI
								// thread because views must be changed there.
								digitalClock.setDeviation_time_millis(0);
							}
						});
						Log.e("Debug", "Successfully to su");
					}
				} catch (Exception e) {
					activity.showMsg("无法得到ROOT权限！");
				}
			}
		}.start();
	}
}
