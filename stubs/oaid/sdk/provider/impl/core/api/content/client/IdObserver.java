// Stand-in for the MSA OAID SDK's id-provider observer (the MSA SDK is not served by a registry): reads the id
// again when the provider reports a change.
package oaid.sdk.provider.impl.core.api.content.client;

import android.database.ContentObserver;

public class IdObserver extends ContentObserver {
    public final IdProviderClient client;
    public final int type;
    public final String packageName;

    public IdObserver(IdProviderClient client, int type, String packageName) {
        super(null);
        this.client = client;
        this.type = type;
        this.packageName = packageName;
    }

    @Override
    public void onChange(boolean selfChange) {
        client.queryId(type, packageName);
    }
}
