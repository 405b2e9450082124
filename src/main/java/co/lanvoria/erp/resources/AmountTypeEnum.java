/*
 * Names the two amount kinds, gross and net, each with a numeric id and a display name. A static
 * map built when the class loads turns ids back into constants.
 */
package co.lanvoria.erp.resources;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum AmountTypeEnum implements EnumType {


    GROSS(0, "Gross"),
    NET(1, "Net"),
    ;


    private static final Map<Integer, AmountTypeEnum> MAP = new HashMap<>();

    static {
        for (AmountTypeEnum e : values()) {
            MAP.put(e.getId(), e);
        }
    }


    private final int id;
    private final String name;

    AmountTypeEnum(int id, String name) {

        this.id = id;
        this.name = name;
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Returns null for any id other than 0 or 1.
     */
    public static AmountTypeEnum fromId(int id) {
        return MAP.get(id);
    }

    public static List<AmountTypeEnum> list() {
        return Arrays.asList(values());
    }


}
