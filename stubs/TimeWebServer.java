// Stand-in for the web server whose clock the app reads (http://wap.baidu.com/), which can't be
// reached here: it answers every HTTP request, also one sent to it as a proxy, with its own clock
// in the Date header. Run: java stubs/TimeWebServer.java PORT [SECONDS its clock is off]
package stubs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

public class TimeWebServer extends Thread {
	public final ServerSocket server;
	private final long offsetSeconds;
	/**
	 * When false, the server omits the Date header, which an HTTP/1.1 server with a clock must
	 * send.
	 */
	public boolean dated = true;

	public TimeWebServer(int port, long offsetSeconds) throws IOException {
		server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		this.offsetSeconds = offsetSeconds;
		setDaemon(true);
	}

	@Override
	public void run() {
		while (true) {
			try (Socket socket = server.accept()) {
				BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
				// Reads only up to the blank line after the headers and ignores any body.
				for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
				}
				String date = DateTimeFormatter.RFC_1123_DATE_TIME
						.format(ZonedDateTime.now(ZoneOffset.UTC).plusSeconds(offsetSeconds));
				socket.getOutputStream().write(("HTTP/1.1 200 OK\r\n" + (dated ? "Date: " + date + "\r\n" : "")
						+ "Content-Length: 0\r\nConnection: close\r\n\r\n").getBytes());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static void main(String[] args) throws IOException {
		new TimeWebServer(Integer.parseInt(args[0]), args.length > 1 ? Long.parseLong(args[1]) : 0).run();
	}
}
