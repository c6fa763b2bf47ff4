// Stand-in for the MSA OAID SDK's vivo id-provider client (the MSA SDK is not served by a registry): reads
// the OAID from the content provider com.vivo.vms.IdProvider when the device has it.
package oaid.sdk.provider.impl.core.api.content.client;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class IdProviderClient {
    public static IdProviderClient instance;
    public static String oaid;
    public static IdObserver oaidObserver;

    public Context context;
    public boolean supported;

    public static synchronized IdProviderClient getInstance(Context context) {
        if (instance == null) {
            instance = new IdProviderClient();
            instance.context = context.getApplicationContext();
            instance.supported = context.getPackageManager().resolveContentProvider("com.vivo.vms.IdProvider", 0) != null;
        }
        return instance;
    }

    /** Type 0 is the OAID. */
    public void queryId(int type, String packageName) {
        if (type != 0) {
            return;
        }
        Cursor cursor = context.getContentResolver().query(Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"), null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToNext()) {
                oaid = cursor.getString(cursor.getColumnIndex("value"));
            }
            cursor.close();
        }
    }
}
