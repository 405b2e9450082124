/*
 * Fixed set of financial-year choices, each pairing an id of two month numbers joined by a hyphen
 * with a display label. A static map built once at class load lets callers find a constant by its
 * label, and list() returns every constant in declaration order.
 */
package co.lanvoria.erp.activity.setting;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum FinancialYearEnum {


    APRIL_MARCH("3-2","April - March"),
    JANUARY_DECEMENBER("0-11","January - Decemenber"),
    FEBRUARY_MARCH("1-0","February - January"),
    MARCH_FEBRUARY("2-1","March - February"),
    MAY_APRIL("4-3","May - April"),
    JUNE_MAY("5-4","June - May"),
    JULY_JUNE("6-5","July - June"),
    AUGUST_JULY("7-6","August - July"),
    SEPTEMBER_AUGUST("8-7","September - August"),
    OCTOBER_SEPTEMBER("9-8","October - September"),
    NOVEMBER_OCTOBER("10-9","November - October"),
    DECEMBER_NOVEMBER("11-10","December - November"),;

    // Keyed by display name, not by id
    private static final Map<String, FinancialYearEnum> MAP = new HashMap<>();
    static {
        for (FinancialYearEnum e : values()) {
            // Labels are all distinct, so no entry overwrites another.
            MAP.put(e.getName(), e);
        }
    }
    public static FinancialYearEnum fromName(String name) {
        // Returns null for any label not among the constants; matching is exact and
        // case-sensitive.
        return MAP.get(name);
    }
    public static List<FinancialYearEnum> list(){
        return Arrays.asList(FinancialYearEnum.values());
    }



    private final String id;
    private final String name;


    FinancialYearEnum(String id, String name){
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}
