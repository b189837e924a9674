// Stands in for the app's backend server, which can't be had: the records that stand-in keeps.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Named collections of JSON records, held in memory, seeded from a plain data file and changed by
 * the calls. Every record is a JsonObject whose keys are the field names of the app's models.
 */
public class Store {

    private final Map<String, List<JsonObject>> tables = new HashMap<String, List<JsonObject>>();
    private int lastId = 10000;

    public Store(JsonObject seed) {
        for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
            if (!entry.getValue().isJsonArray()) {
                continue; // a note, not a table
            }
            List<JsonObject> rows = table(entry.getKey());
            for (JsonElement row : entry.getValue().getAsJsonArray()) {
                rows.add(row.getAsJsonObject());
            }
        }
    }

    public synchronized List<JsonObject> table(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<JsonObject>();
            tables.put(name, rows);
        }
        return rows;
    }

    public synchronized String newId() {
        return String.valueOf(++lastId);
    }

    /** Adds record to the table, giving it a fresh "id" when it has none. */
    public synchronized JsonObject add(String name, JsonObject record) {
        if (str(record, "id").isEmpty()) {
            record.addProperty("id", newId());
        }
        table(name).add(record);
        return record;
    }

    /**
     * Records whose fields equal the given values, as pairs field1, value1, field2, value2...;
     * an empty value matches every record.
     */
    public synchronized List<JsonObject> where(String name, String... pairs) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject row : table(name)) {
            boolean match = true;
            for (int i = 0; i + 1 < pairs.length && match; i += 2) {
                String value = pairs[i + 1];
                match = value == null || value.isEmpty() || value.equals(str(row, pairs[i]));
            }
            if (match) {
                found.add(row);
            }
        }
        return found;
    }

    /** The first record that where() finds, or null. */
    public synchronized JsonObject first(String name, String... pairs) {
        List<JsonObject> found = where(name, pairs);
        return found.isEmpty() ? null : found.get(0);
    }

    public synchronized void remove(String name, JsonObject record) {
        table(name).remove(record);
    }

    /** A field as text: "" when absent or null, the plain value for numbers and strings. */
    public static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) {
            return "";
        }
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
