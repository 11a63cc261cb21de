/*
 * Shows the screen with refresh, set-time and exit buttons and wires each one to its listener. It
 * keeps itself in a static field so listeners and worker threads can reach its views and its
 * handler.
 */
package org.mineza.brilato;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import org.brilato.R;

public class BrilatoActivity extends Activity {
	private static BrilatoActivity activityObject;
	private BrilatoHandler brilatoHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		activityObject = this;
		// Built on the main thread, so messages sent from worker threads are handled there.
		brilatoHandler = new BrilatoHandler();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		Button refreshTimeBtn = (Button) findViewById(R.id.refresh_btn);		
		refreshTimeBtn.setOnClickListener(new RefreshOnClickListener());

		Button setTimeBtn = (Button) findViewById(R.id.settime_btn);
		setTimeBtn.setOnClickListener(new SetTimeOnClickListener());
		
		Button exitBtn = (Button) findViewById(R.id.exit_btn);
		exitBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				BrilatoActivity.this.finish();
			}
		});
	}

	public BrilatoHandler getBrilatoHandler() {
		return brilatoHandler;
	}

	public static BrilatoActivity getActivityObject() {
		return activityObject;
	}

	/**
	 * Callable from any thread: sends code 1, which the handler shows as a toast.
	 */
	public void showMsg(String msg) {
		brilatoHandler.obtainMessage(1, 1, 1, msg).sendToTarget();
	}

}
