/*
 * Holds one APN's proxy settings and turns them into a proxy socket address and a proxy
 * Authenticator, each null when the APN has no host or user.
 */
package org.mineza.apn;

import java.net.Authenticator;
import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;

/**
 * One APN's proxy settings as the phone holds them.
 */
public class ApnPojo {
	private String proxy;
	private int port;
	private String user;
	private String password;

	public ApnPojo(String proxy, int port, String user, String password) {
		this.proxy = proxy;
		this.port = port;
		this.user = user;
		this.password = password;
	}

	/** The proxy's address, null when the APN has none. */
	public InetSocketAddress getProxyIsa() {
		if (proxy == null || proxy.length() == 0) {
			return null;
		}
		// The InetSocketAddress constructor tries to resolve the host now; a name that can't be
		// resolved gives an unresolved address rather than an exception.
		return new InetSocketAddress(proxy, port);
	}

	/** Answers the APN's user and password, null when it has no user. */
	public Authenticator getProxyAi() {
		if (user == null || user.length() == 0) {
			return null;
		}
		return new Authenticator() {

			@Override
			protected PasswordAuthentication getPasswordAuthentication() {
				// A missing password is sent as an empty one, so a user without a password still
				// answers.
				return new PasswordAuthentication(user,
						password == null ? new char[0] : password.toCharArray());
			}
		};
	}
}
