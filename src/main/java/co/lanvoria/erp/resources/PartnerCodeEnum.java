/*
 * Holds two partner codes keyed by string ids, looked up through a map built at class
 * initialization.
 */
package co.lanvoria.erp.resources;

import java.util.HashMap;
import java.util.Map;

public enum PartnerCodeEnum {
    TLYGO("0", "TLYGO"),
    HKCOM("1", "HKCOM");

    private static final Map<String, PartnerCodeEnum> MAP;

    static {
        MAP = new HashMap<>();
        for (PartnerCodeEnum partnerCodeEnum : values()) {
            MAP.put(partnerCodeEnum.getId(), partnerCodeEnum);
        }
    }

    private final String name;
    private final String id;

    PartnerCodeEnum(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Matches the string exactly, so "0" finds TLYGO while "00", " 0" or null give null.
     */
    public static PartnerCodeEnum fromId(String id) {
        return MAP.get(id);
    }
}
