// Stand-in for the ad SDK's image decoder: writes a downloaded image into the app's cache under its key.
package ads.bid.sdk.loader.image;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Decoder {
    public static Decoder of(String key) {
        return new Decoder();
    }

    public boolean load(Context context, String name, InputStream in) {
        try (FileOutputStream out = new FileOutputStream(new File(context.getCacheDir(), name))) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
