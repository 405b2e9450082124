/*
 * Maps four group natures to integer ids 0 to 3 and display names, with lookup by id through a map
 * built once at class initialization.
 */
package co.lanvoria.erp.resources;

import java.util.HashMap;
import java.util.Map;

public enum NatureOfGroupEnum implements EnumType {
    EXPENSES(0, "EXPENSES"),
    INCOME(1, "INCOME"),
    ASSETS(2, "ASSETS"),
    LIABILITIES(3, "LIABILITIES");

    private static final Map<Integer, NatureOfGroupEnum> MAP;

    static {
        MAP = new HashMap<>();
        for (NatureOfGroupEnum natureOfGroupEnum : values()) {
            MAP.put(natureOfGroupEnum.getId(), natureOfGroupEnum);
        }
    }

    private final String name;
    private final int id;

    NatureOfGroupEnum(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns null for an id with no constant, such as 4 or -1.
     */
    public static NatureOfGroupEnum fromId(int id) {
        return MAP.get(id);
    }
}
