/*
 * Converts between JSON text, Java objects and maps through one shared Jackson ObjectMapper, and
 * converts recursively between org.json trees and plain Map and List structures. The Jackson-based
 * methods log a parse or write IOException at debug level and rethrow it, except that isValidJSON
 * turns it into false and toObject with a TypeReference turns it into null. The org.json
 * converters log and skip a single bad entry, so a partial result comes back instead of an
 * exception.
 */
package co.lanvoria.erp.resources;

import android.util.Log;

import co.lanvoria.erp.realm.pojo.PartnerCode;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    private static final String TAG = "JsonUtil";

    private JsonUtil() {
    }

    /**
     * Shared by every method. Static initializers run in textual order, so this field must stay
     * above the block that configures it, or that block would see null.
     */
    private static ObjectMapper mapper = new ObjectMapper();

    static {
        // With this off, JSON fields that have no matching property in the target class are
        // skipped instead of failing the whole read.
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, Boolean.FALSE);
    }

    @SuppressWarnings("unchecked")
    public static <T> T toObject(byte[] jsonBytes, Class clazz) throws Exception {
        try {
            return (T) mapper.readValue(jsonBytes, clazz);
        } catch (IOException e) {
            Log.d(TAG, e.getMessage(), e);
            throw e;
        }
    }

    public static String toJsonFromMap(Map<String, ? extends Object> data) throws Exception {
        try {
            return mapper.writeValueAsString(data);
        } catch (IOException e) {
            Log.d(TAG, e.getMessage(), e);
            throw e;
        }
    }

    /**
     * Called with a Map<String, Object> argument, Java picks the JSONObject overload below, so
     * callers that want this String form pass the value as Object.
     */
    public static String toJson(Object data) throws Exception {
        try {
            return mapper.writeValueAsString(data);
        } catch (IOException e) {
            Log.d(TAG, e.getMessage(), e);
            throw e;
        }
    }

    /**
     * Looks only at top-level keys. For {"a":{"b":1}}, key "b" gives null and key "a" gives an
     * empty string, because asText on an object node is empty.
     */
    public static String getValueOfSpecificKeyFromJsonData(String jsonData, String requestedKey) throws Exception {
        try {
            JsonNode node = mapper.readTree(jsonData);
            if (node != null) {
                JsonNode requestedNode = node.get(requestedKey);
                if (requestedNode != null) {
                    return requestedNode.asText();
                }
            }
            return null;
        } catch (IOException e) {
            Log.d(TAG, e.getMessage(), e);
            throw e;
        }
    }

    public static boolean isValidJSON(final String json) {
        try {
            mapper.readTree(json);
            return true;
        } catch (IOException e) {
            Log.d(TAG, e.getMessage(), e);
            return false;
        }
    }

    @SuppressWarnings("unchecked")
    public static <K, V> Map<K, V> toSingleMap(String jsonData) throws Exception {
        try {
            return (Map) mapper.readValue(jsonData, new TypeReference<HashMap<Object, Object>>() {
            });
        } catch (IOException e) {
            Log.d(TAG, e.getMessage(), e);
            throw e;
        }
    }

    @SuppressWarnings("unchecked")
    public static <K, V> Map<K, V> toMap(String jsonData) throws Exception {
        try {
            return (Map) mapper.readValue(jsonData, new TypeReference<HashMap<String, Map<String, String>>>() {
            });
        } catch (IOException e) {
            Log.d(TAG, e.getMessage(), e);
            throw e;
        }
    }

    public static List<PartnerCode> toListForPartnerCode(String jsonData) throws Exception {
        try {
            return mapper.readValue(jsonData, new TypeReference<List<PartnerCode>>() {
            });
        } catch (IOException e) {
            Log.d(TAG, e.getMessage(), e);
            throw e;
        }
    }

    /**
     * Unlike the other readers, a parse failure only prints the stack trace and yields null, so
     * callers must check for null.
     */
    public static <T> T toObject(String text, TypeReference<T> typeReference) {
        T object = null;
        try {
            object = mapper.readValue(text, typeReference);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return object;
    }

    @SuppressWarnings("unchecked")
    public static JSONObject toJson(Map<String, Object> map) {
        JSONObject json = new JSONObject();
        for (String key : map.keySet()) {
            try {
                Object data = map.get(key);
                if (data instanceof Map) {
                    json.put(key, toJson((Map<String, Object>) data));
                } else if (data instanceof List) {
                    json.put(key, toJson((List<Object>) data));
                } else {
                    json.put(key, map.get(key));
                }
            } catch (JSONException e) {
                Log.wtf("RequestManager", "Failed to put value for " + key + " into JSONObject.", e);
            }
        }
        return json;
    }

    @SuppressWarnings("unchecked")
    public static JSONArray toJson(List<Object> list) {
        JSONArray json = new JSONArray();
        for (Object data : list) {
            if (data instanceof Map) {
                json.put(toJson((Map<String, Object>) data));
            } else if (data instanceof List) {
                json.put(toJson((List<Object>) data));
            } else {
                json.put(data);
            }
        }
        return json;
    }

    /**
     * Reverses the converters above. JSONObject.NULL is not a JSONObject, so it is copied into the
     * map unchanged instead of becoming null.
     */
    public static Map<String, Object> fromJson(JSONObject json) {
        Map<String, Object> map = new HashMap<>();

        Iterator<String> iterator = json.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            try {
                Object data = json.get(key);
                if (data instanceof JSONObject) {
                    map.put(key, fromJson((JSONObject) data));
                } else if (data instanceof JSONArray) {
                    map.put(key, fromJson((JSONArray) data));
                } else {
                    map.put(key, data);
                }
            } catch (JSONException e) {

                Log.wtf("RequestManager", "Failed to get value for " + key + " from JSONObject.", e);
            }
        }
        return map;
    }

    public static List<Object> fromJson(JSONArray json) {
        List<Object> list = new ArrayList<>();
        // A null array yields an empty list.
        if (json != null) {
            for (int i = 0; i < json.length(); i++) {
                try {
                    Object data = json.get(i);
                    if (data instanceof JSONObject) {
                        list.add(fromJson((JSONObject) data));
                    } else if (data instanceof JSONArray) {
                        list.add(fromJson((JSONArray) data));
                    } else {
                        list.add(data);
                    }
                } catch (JSONException e) {
                    Log.wtf("RequestManager", "Failed to get value at index " + i + " from JSONArray.", e);
                }
            }
        }

        return list;
    }
}
