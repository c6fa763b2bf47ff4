// Stand-in for TopOn's app-strategy parser (the TopOn SDK is not served by a registry): the splash timeout
// (ms) of the app strategy JSON, 0 when unset.
package app.common.server.control;

import org.json.JSONException;
import org.json.JSONObject;

public class ControlParser {
    public long splashTimeout;

    public static ControlParser parse(String json) {
        ControlParser control = new ControlParser();
        try {
            control.splashTimeout = json == null ? 0 : new JSONObject(json).optLong("splash_timeout");
        } catch (JSONException e) {
            control.splashTimeout = 0;
        }
        return control;
    }
}
