// Stand-in for the phone's telephony provider (its APN table): keeps the APN inserted into it and
// answers every query, that of the preferred APN too, with it. Tests register it under "telephony".
package stubs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

public class TelephonyProvider extends ContentProvider {
	private ContentValues apn;

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// Replaces any earlier APN instead of adding a row, so only the latest insert is ever
		// queried.
		apn = values;
		return uri;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		MatrixCursor cursor = new MatrixCursor(projection);
		if (apn != null) {
			Object[] row = new Object[projection.length];
			for (int i = 0; i < row.length; i++) {
				row[i] = apn.get(projection[i]);
			}
			cursor.addRow(row);
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}
}
