/*
 * Stand-in for the V2Ray core library (not the real proxy engine): it takes a config, checks that
 * it parses as JSON with inbounds and outbounds, and keeps whether it runs. No traffic is proxied.
 */
package libv2ray;

import org.json.JSONException;
import org.json.JSONObject;

public class V2RayCore {
    private boolean running;

    public void start(String config) throws JSONException {
        JSONObject json = new JSONObject(config);
        json.getJSONArray("inbounds");
        json.getJSONArray("outbounds");
        running = true;
    }

    public void stop() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }
}
