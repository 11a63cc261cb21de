/*
 * Robolectric tests of BrilatoActivity. setUp starts a loopback TimeWebServer whose Date header
 * runs one hour ahead and builds the activity. Each test routes the app's time request to that
 * server, either through an APN inserted into the stub telephony provider or through JVM proxy
 * properties. refresh then clicks the refresh button, pumps the main looper until the progress bar
 * hides, and checks the toast and view states.
 */
package org.mineza.brilato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.Authenticator;
import java.net.PasswordAuthentication;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Duration;

import org.brilato.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mineza.widget.DigitalClock;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import stubs.TelephonyProvider;
import stubs.TimeWebServer;

@RunWith(RobolectricTestRunner.class)
public class BrilatoActivityTest {
	/**
	 * One hour in milliseconds, matching the 3600-second offset given to the server in setUp.
	 */
	private static final long HOUR = 3600000;
	private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private TimeWebServer server;
	private BrilatoActivity activity;

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system pick a free port, which the tests read back through
		// server.server.getLocalPort().
		server = new TimeWebServer(0, 3600);
		server.start();
		// setup() drives the activity through create, start and resume, so its views exist before
		// a test runs.
		activity = Robolectric.buildActivity(BrilatoActivity.class).setup().get();
	}

	private void insertApn(int port, String user) {
		ContentValues apn = new ContentValues();
		apn.put("proxy", "127.0.0.1");
		// Stored as a string because ApnServer reads the port column with getString and parses it.
		apn.put("port", "" + port);
		apn.put("user", user);
		apn.put("password", "secret");
		// Registers the stub under the telephony authority, so the app's preferapn query returns
		// this row.
		Robolectric.setupContentProvider(TelephonyProvider.class, "telephony").insert(null, apn);
	}

	private void setNetwork(NetworkInfo info) {
		// A null NetworkInfo stands for no active network.
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(info);
	}

	private View view(int id) {
		return activity.findViewById(id);
	}

	private String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	private void refresh(String toast) throws Exception {
		view(R.id.refresh_btn).performClick();
		// These checks run before the looper is idled, so they see only what the click sets at
		// once.
		assertEquals(View.VISIBLE, view(R.id.refresh_pb).getVisibility());
		assertEquals(activity.getString(R.string.refresh_tv), text(R.id.internet_default_time_TV));
		// Waits at most 500 × 20 ms = 10 s, idling the main looper so results posted to it are
		// handled; it stops as soon as the bar is hidden.
		for (int i = 0; i < 500 && view(R.id.refresh_pb).getVisibility() == View.VISIBLE; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(View.GONE, view(R.id.refresh_pb).getVisibility());
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		// A null toast means success: the set-time button and internet clock must then be on,
		// otherwise both off.
		boolean ok = toast == null;
		assertEquals(ok, view(R.id.settime_btn).isEnabled());
		assertEquals(ok, view(R.id.internetTime_DC).getVisibility() == View.VISIBLE);
		if (ok) {
			assertEquals(View.GONE, view(R.id.internet_default_time_TV).getVisibility());
			// With the server an hour ahead, the internet clock should read now plus HOUR, within
			// 3 s.
			assertEquals(System.currentTimeMillis() + HOUR, sdf.parse(text(R.id.internetTime_DC)).getTime(), 3000);
		} else {
			assertEquals(activity.getString(R.string.internet_default_time), text(R.id.internet_default_time_TV));
		}
	}

	@Test
	public void startShowsTickingLocalClockAndHidesInternetClock() throws Exception {
		assertEquals(activity.getString(R.string.app_name), activity.getTitle());
		assertFalse(view(R.id.settime_btn).isEnabled());
		assertEquals(View.GONE, view(R.id.internetTime_DC).getVisibility());
		assertEquals(View.GONE, view(R.id.refresh_pb).getVisibility());
		((TextView) view(R.id.localTime_DC)).setText("");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(System.currentTimeMillis(), sdf.parse(text(R.id.localTime_DC)).getTime(), 2000);
	}

	@Test
	public void exitFinishes() {
		view(R.id.exit_btn).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void refreshOnMobileGoesThroughApnProxyWithItsUser() throws Exception {
		insertApn(server.server.getLocalPort(), "wap");
		refresh(null);
		// Asks the JVM's default Authenticator for proxy credentials; this gives the APN's user
		// only if the app installed the APN's Authenticator as the default.
		PasswordAuthentication pa = Authenticator.requestPasswordAuthentication(null, null, 0, null, null,
				null, null, Authenticator.RequestorType.PROXY);
		assertEquals("wap:secret", pa.getUserName() + ":" + new String(pa.getPassword()));
	}

	@Test
	public void refreshFailsWithUnreachableProxyUndatedAnswerOrWithoutNetwork() throws Exception {
		// Nothing is expected to listen on loopback port 1, so the connection fails and the error
		// toast appears.
		insertApn(1, null);
		refresh("得到时间出错，请重试！");
		// The server then answers without a Date header, which must also end in the error toast.
		server.dated = false;
		insertApn(server.server.getLocalPort(), null);
		refresh("得到时间出错，请重试！");
		setNetwork(null);
		refresh("无网络连接，请连接到网络后重试！");
	}

	@Test
	public void setTimeSetsPhoneClockThroughSu() throws Exception {
		insertApn(server.server.getLocalPort(), null);
		refresh(null);
		DigitalClock clock = (DigitalClock) view(R.id.internetTime_DC);
		// Taken before the click, in whole seconds, to compare with what the set-time step writes
		// out.
		long seconds = clock.getTime() / 1000;
		view(R.id.settime_btn).performClick();
		assertEquals(null, ShadowToast.getTextOfLatestToast());
		// Waits until the internet clock comes within 1 s of the phone clock, up to 10 s.
		for (int i = 0; i < 500 && clock.getTime() > System.currentTimeMillis() + 1000; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("矫正时间成功！", ShadowToast.getTextOfLatestToast());
		// The file named by the SU_DATE_FILE environment variable must hold the captured seconds,
		// within 2.
		assertEquals(seconds, Long.parseLong(Files.readString(Paths.get(System.getenv("SU_DATE_FILE"))).trim()), 2);
		assertEquals(System.currentTimeMillis(), clock.getTime(), 1000);
	}

	@Test
	public void withoutApnTheJvmProxyIsUsedOnWifiAndFromCommandLine() throws Exception {
		// Without an inserted APN and on Wi-Fi, the request must go through these JVM proxy
		// properties to the server.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.server.getLocalPort());
		setNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		refresh(null);
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Captures standard output so the lines printed by TimeServer.main can be checked.
		System.setOut(new PrintStream(printed, true));
		TimeServer.main(new String[0]);
		System.setOut(out);
		String[] lines = printed.toString().trim().split("\n");
		// The second printed line must be the server's time, an hour ahead, in the same format.
		assertEquals(System.currentTimeMillis() + HOUR, sdf.parse(lines[1]).getTime(), 3000);
	}
}
