/*
 * Decides which proxy settings a time request needs: none on Wi-Fi, otherwise the active APN read
 * through the content resolver.
 */
package org.mineza.brilato;

import android.content.ContentResolver;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.mineza.apn.ApnPojo;
import org.mineza.apn.ApnServer;

public class NetWorkServer {

	public ApnPojo getActiveNetworkApn(Context context) throws Exception {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// With no usable connection this throws, and RefreshTimeThread toasts the exception's
		// message.
		if (info == null || !info.isConnected()) {
			throw new RuntimeException("无网络连接，请连接到网络后重试！");
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			// Null tells TimeServer to connect directly.
			return null;
		} else {
			ApnServer as=new ApnServer();
			ContentResolver resolver = context.getContentResolver();
			return as.getActiveApn(resolver);
		}
	}
}
