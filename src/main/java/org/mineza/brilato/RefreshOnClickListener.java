/*
 * Starts a refresh by showing the progress bar and the refreshing text. It then fetches the time
 * on a new thread so the click returns at once, and results arrive later as handler messages.
 */
package org.mineza.brilato;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.brilato.R;

public class RefreshOnClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		BrilatoActivity activity = BrilatoActivity.getActivityObject();
		ProgressBar refresh_pb = (ProgressBar) activity
				.findViewById(R.id.refresh_pb);
		refresh_pb.setVisibility(View.VISIBLE);
		TextView internet_default_time_TV = (TextView) activity
				.findViewById(R.id.internet_default_time_TV);

		internet_default_time_TV.setText(activity.getResources().getString(
				R.string.refresh_tv));

		RefreshTimeThread refreshTimeThread = new RefreshTimeThread();
		refreshTimeThread.start();

	}
}
