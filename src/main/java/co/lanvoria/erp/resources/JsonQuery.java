/*
 * Runs a JsonPath expression over JSON text and returns the matches as an org.json JSONArray, and
 * holds a fixed sample chart document.
 */
package co.lanvoria.erp.resources;

import com.jayway.jsonpath.JsonPath;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class JsonQuery {

    public static final String PARTY_NAME = "$";

    public static JSONArray readJson(String json, String path) throws Exception{

        // The path must select a JSON array of objects; a result of any other shape fails this
        // assignment with ClassCastException.
        List<Map<String, Object>> resultData = JsonPath.parse(json).read(path);

        // Writing the result out with Jackson and parsing it again converts JsonPath's collections
        // into org.json types.
        String resultJson = JsonUtil.toJson((Object) resultData);

        return new JSONArray(resultJson);
    }

    public static final String salesChart = "{\n" +
            "  salesChart: [\n" +
            "    {\n" +
            "      \"xAxis\": \"1\",\n" +
            "      \"xAxisLabel\": \"Jan 17\",\n" +
            "      \"data\": \"5\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"xAxis\": \"2\",\n" +
            "      \"xAxisLabel\": \"Feb 17\",\n" +
            "      \"data\": \"10\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"xAxis\": \"3\",\n" +
            "      \"xAxisLabel\": \"Mar 17\",\n" +
            "      \"data\": \"12\"\n" +
            "    }\n" +
            "  ]\n" +
            "}";
}
