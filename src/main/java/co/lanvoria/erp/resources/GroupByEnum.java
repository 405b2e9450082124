/*
 * Grouping options for reports, with ids 0 to 8 and labels. fromId turns an id back into an option
 * through a static map built when the class loads.
 */
package co.lanvoria.erp.resources;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum GroupByEnum implements EnumType {

    LEDGER(0, "Ledger"),
    LEDGER_GROUP(1, "Ledger Group"),
    VOUCHER_TYPE(2, "Voucher Type"),
    STOCK_ITEM(3, "Stock Item"),
    STOCK_GROUP(4, "Stock Group"),
    STOCK_CATEGORY(5, "Stock Category"),
    COST_CENTER(6, "Cost Center"),
    COST_CATEGORY(7, "Cost Category"),
    MONTH(8, "Month")
    ;

    private static final Map<Integer, GroupByEnum> MAP = new HashMap<>();

    static {
        for (GroupByEnum e : values()) {
            MAP.put(e.getId(), e);
        }
    }


    private final int id;
    private final String name;

    GroupByEnum(int id, String name) {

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
     * Returns null for any id outside 0 to 8.
     */
    public static GroupByEnum fromId(int id) {
        return MAP.get(id);
    }

    /**
     * Arrays.asList gives a fixed-size list, so trying to add or remove throws
     * UnsupportedOperationException.
     */
    public static List<GroupByEnum> list() {
        return Arrays.asList(values());
    }

    /**
     * Returns a new list that can be changed, holding the four account-side options. EnumSet
     * iterates in declaration order, so the list is always LEDGER, LEDGER_GROUP, VOUCHER_TYPE,
     * MONTH, whatever order is given to of.
     */
    public static List<GroupByEnum> listOfAccountOnly() {
        EnumSet<GroupByEnum> groupByEnumSet = EnumSet.of(LEDGER, LEDGER_GROUP, VOUCHER_TYPE, MONTH);
        List<GroupByEnum> groupByList = new ArrayList<>();
        for (GroupByEnum anEnum : groupByEnumSet) {
            groupByList.add(anEnum);
        }

       return groupByList;
    }
}
