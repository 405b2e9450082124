/*
 * Lists the parent ledger groups with integer ids and display labels, plus All_GROUPS at -1 ahead
 * of the rest. A map built at class initialization gives lookup by id, and list() returns every
 * constant in declaration order.
 */
package co.lanvoria.erp.resources;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum ParentLedgerEnum implements EnumType {
    /**
     * Ids rise by one in declaration order from -1 to 27, so in list() the index is the id plus
     * one: list().get(5) is CASH_IN_HAND with id 4.
     */
    All_GROUPS(-1, "All Groups"),
    BANK_ACCOUNTS(0, "Bank Accounts"),
    BANK_OD_AC(1, "Bank OD A/c"),
    BRANCH_DIVISIONS(2, "Branch / Divisions"),
    CAPITAL_ACCOUNT(3, "Capital Account"),
    CASH_IN_HAND(4, "Cash-co-hand"),
    CURRENT_ASSETS(5, "Current Assets"),
    CURRENT_LIABILITIES(6, "Current Liabilities"),
    DEPOSITS_ASSET(7, "Deposits (Asset)"),
    DUTIES_TAXES(8, "Duties & Taxes"),
    FIXED_ASSETS(9, "Fixed Assets"),
    INDIRECT_EXPENSES(10, "Indirect Expenses"),
    INDIRECT_INCOMES(11, "Indirect Incomes"),
    INVESTMENTS(12, "Investments"),
    LOANS_ADVANCES_ASSET(13, "Loans & Advances (Asset)"),
    LOANS_LIABILITY(14, "Loans (Liability)"),
    MISC_EXPENSES_ASSET(15, "Misc. Expenses (ASSET)"),
    PROVISIONS(16, "Provisions"),
    PURCHASE_ACCOUNTS(17, "Purchase Accounts"),
    RESERVES_SURPLUS(18, "Reserves & Surplus"),
    SALES_ACCOUNTS(19, "Sales Accounts"),
    SECURED_LOANS(20, "Secured Loans"),
    STOCK_IN_HAND(21, "Stock-co-hand"),
    SUNDRY_CREDITORS(22, "Sundry Creditors"),
    SUNDRY_DEBTORS(23, "Sundry Debtors"),
    SUSPENSE_AC(24, "Suspense A/c"),
    UNSECURED_LOANS(25, "Unsecured Loans"),
    DIRECT_EXPENSES(26, "Direct Expenses"),
    DIRECT_INCOMES(27, "Direct Incomes");

    private static final Map<Integer, ParentLedgerEnum> MAP;

    static {
        MAP = new HashMap<>();
        for (ParentLedgerEnum parentLedgerEnum : values()) {
            MAP.put(parentLedgerEnum.getId(), parentLedgerEnum);
        }
    }

    private final String name;
    private final int id;

    ParentLedgerEnum(int id, String name) {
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
     * Returns null for any id outside -1 to 27.
     */
    public static ParentLedgerEnum fromId(int id) {
        return MAP.get(id);
    }

    /**
     * Wraps a fresh copy of values(), so the list has a fixed size: add and remove throw
     * UnsupportedOperationException, and set changes only that copy.
     */
    public static List<ParentLedgerEnum> list() {
        return Arrays.asList(values());
    }
}
