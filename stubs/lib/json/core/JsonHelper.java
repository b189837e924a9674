/*
 * Stand-in for lib.json.core.JsonHelper (no served artifact has it). The project uses it once,
 * as new JsonHelper().toJson(params) for a log line; this hands on to Gson.
 */
package lib.json.core;

import com.google.gson.Gson;

public class JsonHelper {
    private final Gson gson = new Gson();

    public String toJson(Object object) {
        return gson.toJson(object);
    }
}
