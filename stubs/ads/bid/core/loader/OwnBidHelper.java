// Stand-in for TopOn's own-ADX offer loader (network firm 66; the TopOn SDK is not served by a registry): keeps
// the won offers.
package ads.bid.core.loader;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class OwnBidHelper {
    public static List<String> offers;

    public static void init() {
        if (offers == null) {
            offers = new CopyOnWriteArrayList<>();
        }
    }

    public static void load(Context context, String offerData) {
        offers.add(offerData);
    }
}
