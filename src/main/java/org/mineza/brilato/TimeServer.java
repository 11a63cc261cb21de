/*
 * Reads a web server's current time from the Date header of an HTTP response, connecting directly
 * or through an APN's HTTP proxy. A main method prints one such time in local format.
 */
package org.mineza.brilato;

import java.io.IOException;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.mineza.apn.ApnPojo;

public class TimeServer {
	
	/**
	 * Description:通过输入的地址，得到这个地址所在服务器上的时间，该时间是
	 * http头中的Date值。注意，该http头中的时间是格林尼治时间，可能不是中国
	 * 时间。所以在使用该方法时应该先调用TimeZone.getTimeZone(String)将时区
	 * 转换成想要的时区时间，再使用该值；
	 * 
	 * @param uri
	 *            http的地址
	 * @return 返回该服务器的时间
	 * @throws IOException
	 *             访问http出错时异常
	 *              
	 * @see java.util.TimeZone#getTimeZone(String id) Returns(usually
	 *      GMT).http头中的Date值总是格林尼治标准时间(GMT)，该方法可以转为任意时区时间。
	 */
	public long getWebTime(String uri, ApnPojo apn) throws IOException {
		URL url = new URL(uri);
		System.out.println("正在访问：" + uri);
		HttpURLConnection urlConnection;
		// No APN, or an APN without a proxy address, means a direct connection.
		if (apn == null) {
			urlConnection = (HttpURLConnection) url.openConnection();
		} 
		else {
			InetSocketAddress isa = apn.getProxyIsa();
			if (isa == null) {
				urlConnection = (HttpURLConnection) url.openConnection();
			} else {
				Proxy proxy = new Proxy(Proxy.Type.HTTP, isa);
				urlConnection = (HttpURLConnection) url.openConnection(proxy);
				if (apn.getProxyAi() != null) {
					// Authenticator.setDefault is process-wide, so these proxy credentials also
					// apply to later connections that ask for authentication.
					Authenticator.setDefault(apn.getProxyAi());
				}
			}
		}

		urlConnection.connect();
		// getDate gives milliseconds since the epoch, or 0 when the header is missing, which is
		// treated as an error.
		long date = urlConnection.getDate();
		urlConnection.disconnect();
		if (date == 0) {
			throw new IOException("http头中没有Date值");
		}
		return date;
	}

	public static void main(String[] args) {

		TimeServer ts = new TimeServer();
		long time = 0l;
		try {
			time = ts.getWebTime("http://wap.baidu.com/", null);

		} catch (IOException e) {
			e.printStackTrace();
		}
		// If the request failed, time stays 0 and the epoch instant is printed.
		Date d = new Date(time);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String s = sdf.format(d);
		System.out.println(s);
	}

}
