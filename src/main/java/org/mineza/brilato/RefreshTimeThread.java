/*
 * Runs one refresh off the UI thread. It finds the proxy for the active network, reads a web
 * server's time and reports through the activity's handler.
 */
package org.mineza.brilato;

import android.content.Context;
import android.os.Message;

import java.io.IOException;

import org.mineza.apn.ApnPojo;

public class RefreshTimeThread extends Thread {
	@Override
	public void run() {
		BrilatoActivity activity = BrilatoActivity.getActivityObject();
		Context context = activity.getBaseContext();
		BrilatoHandler brilatoHandler = activity.getBrilatoHandler();
		ApnPojo apn = null;
		try {
			NetWorkServer nas = new NetWorkServer();
			apn = nas.getActiveNetworkApn(context);
		} catch (Exception e) {
			// Each failure sends a toast (code 1), then code 3 to hide the progress bar and reset
			// the text, and stops.
			Message msg = brilatoHandler.obtainMessage(1, 1, 1, e.getMessage());
			brilatoHandler.sendMessage(msg);
			msg = brilatoHandler.obtainMessage(3);
			brilatoHandler.sendMessage(msg);
			return;
		}
		TimeServer ts = new TimeServer();
		long time;
		try {
			time = ts.getWebTime("http://wap.baidu.com/", apn);

		} catch (IOException e) {
			Message msg = brilatoHandler.obtainMessage(1, 1, 1, "得到时间出错，请重试！");
			brilatoHandler.sendMessage(msg);
			msg = brilatoHandler.obtainMessage(3);
			brilatoHandler.sendMessage(msg);
			return;
		}
		// Code 2 carries the time in milliseconds, boxed as a Long.
		Message msg = brilatoHandler.obtainMessage(2, 1, 1, time);
		brilatoHandler.sendMessage(msg);
	}
}
