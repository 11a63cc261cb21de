/*
 * Applies results to the screen on the handler's thread, chosen by message code. Code 1 toasts the
 * string in obj. Code 2 shows the Long in obj on the clock and enables setting the time. Code 3
 * ends a failed refresh by hiding the progress bar and restoring the default text.
 */
package org.mineza.brilato;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.mineza.widget.DigitalClock;
import org.brilato.R;

public class BrilatoHandler extends Handler {

	

	@Override
	public void handleMessage(Message msg) {
		BrilatoActivity activity = BrilatoActivity.getActivityObject();
		switch (msg.what) {
		case 1:
			Toast.makeText(activity.getApplicationContext(), (String) msg.obj,
					Toast.LENGTH_SHORT).show();
			break;
		case 2:{
			// Unboxes obj, so a message with code 2 must carry a Long or this cast fails.
			long time = (Long) msg.obj;
			DigitalClock dc = (DigitalClock) activity
					.findViewById(R.id.internetTime_DC);
			dc.setTime(time);
			dc.setVisibility(View.VISIBLE);
			activity.findViewById(R.id.settime_btn).setEnabled(true);
			activity.findViewById(R.id.internet_default_time_TV).setVisibility(
					View.GONE);
			activity.findViewById(R.id.refresh_pb).setVisibility(View.GONE);
			break;
		}
		case 3:{
			activity.findViewById(R.id.refresh_pb).setVisibility(View.GONE);
			TextView internet_default_time_TV = (TextView) activity
					.findViewById(R.id.internet_default_time_TV);
			internet_default_time_TV.setText(activity.getResources().getString(
					R.string.internet_default_time));
			break;
		}
		default:
			break;
		}

	}
}
