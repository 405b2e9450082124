/*
 * Enumerates voucher kinds, each with a numeric id, a display name and a vchType string, and
 * resolves either id or vchType back to a constant through two lookup maps.
 */
package co.lanvoria.erp.resources;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum VoucherTypeEnum implements EnumType {

    ALL_TYPE(-1, "All Type","All Type"),
    SALES(0, "Sales", "IsSales"),
    PURCHASE(1, "Purchase", "IsPurchase"),
    RECEIPT(2, "Receipt", "IsReceipt"),
    PAYMENT(3, "Payment", "IsPayment"),
    CONTRA(4, "Contra", "IsContra"),
    JOURNAL(5, "Journal", "IsJournal"),
    DEBIT_NOTE(6, "Debit Note", "IsDebitNote"),
    CREDIT_NOTE(7, "Credit Note", "IsCreditNote");

    private static final Map<Integer, VoucherTypeEnum> MAP = new HashMap<>();
    private static final Map<String, VoucherTypeEnum> vchTypeMap = new HashMap<>();
    private final int id;
    private final String name;
    private final String vchType;

    static {
        for (VoucherTypeEnum vte : VoucherTypeEnum.values()) {
            MAP.put(vte.getId(), vte);
            vchTypeMap.put(vte.getVchType(), vte);
        }
    }

    VoucherTypeEnum(int id, String name, String vchType) {
        this.id = id;
        this.name = name;
        this.vchType = vchType;
    }


    @Override
    public int getId() {
        return this.id;
    }


    @Override
    public String getName() {
        return this.name;
    }


    public String getVchType() {
        return this.vchType;
    }

    /**
     * Returns null for an id not listed; -1 yields ALL_TYPE.
     */
    public static VoucherTypeEnum fromId(int id) {
        return MAP.get(id);
    }

    /**
     * Matching is exact and case-sensitive; an unknown or null string returns null.
     */
    public static VoucherTypeEnum fromVchType(String vch_type) {
        return vchTypeMap.get(vch_type);
    }

    /**
     * The list is fixed-size and wraps a fresh array, so callers cannot change the enum through
     * it.
     */
    public static List<VoucherTypeEnum> list() {
        return Arrays.asList(VoucherTypeEnum.values());
    }
}
