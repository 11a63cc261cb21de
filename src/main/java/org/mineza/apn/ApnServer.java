/*
 * Queries the preferred-APN row for its proxy, port, user and password columns and wraps them in
 * an ApnPojo; a null cursor or an empty result gives null.
 */
package org.mineza.apn;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

/**
 * Reads the APNs from the phone's telephony provider.
 */
public class ApnServer {
	private static final Uri PREFERRED_APN_URI = Uri
			.parse("content://telephony/carriers/preferapn");

	/** The preferred APN, null when there is none. */
	public ApnPojo getActiveApn(ContentResolver resolver) {
		Cursor cursor = resolver.query(PREFERRED_APN_URI, new String[] {
				"proxy", "port", "user", "password" }, null, null, null);
		if (cursor == null) {
			return null;
		}
		try {
			if (!cursor.moveToFirst()) {
				return null;
			}
			// Column indexes follow the projection order; an empty or missing port becomes 80, and
			// a non-numeric one throws NumberFormatException.
			String port = cursor.getString(1);
			return new ApnPojo(cursor.getString(0), port == null
					|| port.length() == 0 ? 80 : Integer.parseInt(port),
					cursor.getString(2), cursor.getString(3));
		} finally {
			cursor.close();
		}
	}
}
