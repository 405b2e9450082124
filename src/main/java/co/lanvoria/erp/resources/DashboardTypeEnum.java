/*
 * Lists the dashboard tiles. Each has an id, a display label, a voucher-type flag string and a
 * mipmap icon resource. fromId turns an id back into a tile through a public map that is filled
 * once when the class loads.
 */
package co.lanvoria.erp.resources;

import co.lanvoria.erp.R;

import java.util.HashMap;
import java.util.Map;

public enum DashboardTypeEnum implements EnumType {

    SALES(0, "Sales", "IsSales", R.mipmap.ic_new_sales),
    PURCHASE(1, "Purchase", "IsPurchase", R.mipmap.ic_new_purchase),
    RECEIPT(2, "Receipt", "IsReceipt", R.mipmap.ic_new_receipt),
    PAYMENT(3, "Payment", "IsPayment", R.mipmap.ic_new_payment),
    RECEIVABLE(4, "Receivable", "IsReceivable", R.mipmap.ic_new_receivable),
    PAYABLE(5, "Payable", "IsPayable", R.mipmap.ic_new_payable),
    CASH_BANK_BALANCE(6, "Cash / Bank", "IsContra", R.mipmap.ic_new_cashbank),
    SALES_ORDER(7, "Sales Order", "IsSalesOrder", R.mipmap.ic_new_salesorder),
    PURCHASE_ORDER(8, "Pur. Order", "IsPurchaseOrder", R.mipmap.ic_new_purchaseorder),
    CREDIT_NOTE(9, "Delivery Note", "IsCreditNote", R.mipmap.ic_new_debitnote),
    DEBIT_NOTE(10, "Receipt Note", "IsDebitNote", R.mipmap.ic_new_receiptnote),
    /**
     * JOURNAL holds -1 where the other constants hold an icon resource id, so getImage returns -1
     * for it.
     */
    JOURNAL(11, "Journal", "Journal",-1);

    /**
     * The map is public and can be changed, so any code that writes to it changes what fromId
     * returns.
     */
    public static final Map<Integer, DashboardTypeEnum> MAP = new HashMap<>();

    static {
        for (DashboardTypeEnum e : values()) {
            MAP.put(e.getId(), e);
        }
    }

    private final int id;
    private final String name;
    private final String vType;
    private final int image;

    DashboardTypeEnum(int id, String name, String vType, int image) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.vType = vType;
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public int getImage() {
        return this.image;
    }

    /**
     * Returns the third constructor argument, such as "IsSales" for SALES.
     */
    public String getvType() {
        return this.vType;
    }


    /**
     * Returns null for any id outside 0 to 11.
     */
    public static DashboardTypeEnum fromId(int id) {
        return MAP.get(id);

    }

}
