/*
 * Date-range choices with ids and labels, looked up by id through a static map that is filled once
 * when the class loads.
 */
package co.lanvoria.erp.resources;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum DateListEnum implements EnumType {

    /**
     * The ids are not consecutive (5, 7 and 8), so fromId returns null for any other value,
     * including 6. CURRENT_YEAR has an empty label.
     */
    CURRENT_YEAR(5, ""),
    CUSTOM_DATE(7, "Custom Date"),
    GROUP_NAME(8, "Group Name"),
    ;


    private static final Map<Integer, DateListEnum> MAP = new HashMap<>();

    static {
        for (DateListEnum e : values()) {
            MAP.put(e.getId(), e);
        }
    }


    private final int id;
    private final String name;

    DateListEnum(int id, String name) {

        this.id = id;
        this.name = name;
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public static DateListEnum fromId(int id) {
        return MAP.get(id);
    }

    public static List<DateListEnum> list() {
        return Arrays.asList(values());
    }


}
