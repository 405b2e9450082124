/*
 * Three ledger sort choices, each with a numeric id and a display label. A static map filled once
 * when the enum loads lets fromId turn a stored id back into a constant, returning null for any id
 * other than 0, 1 or 2.
 */
package co.lanvoria.erp.resources;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum SortingLedgerEnum implements EnumType {

    SORT_BY_NAME(0, "Sort By Name"),
    SORT_BY_DATE(1, "Sort By Date"),
    SORT_BY_AMOUNT(2, "Sort By Amount"),;

    private final int id;
    private final String name;

    /**
     * Filled in the static block below from values(); if two constants share an id, the later one
     * wins.
     */
    private static final Map<Integer, SortingLedgerEnum> MAP = new HashMap<>();

    static {
        for (SortingLedgerEnum status : values()) {
            MAP.put(status.getId(), status);
        }
    }

    SortingLedgerEnum(int id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    public static SortingLedgerEnum fromId(int id) {
        return MAP.get(id);
    }

    public static List<SortingLedgerEnum> list() {
        return Arrays.asList(values());
    }

}
