/*
 * Declares a realmGet$/realmSet$ pair for every stored field of an outstanding-bill record, and an
 * implementing class supplies the storage behind them. Callers read and write each field only
 * through its pair, so the accessor names must match the field names exactly.
 */
package io.realm;

import java.util.Date;

/**
 * Integer, Boolean and Double are boxed types here, so each of these getters can return null and
 * each setter accepts null; unboxing without a check would throw.
 */
public interface OutstandingRealmProxyInterface {
    public Date realmGet$ldate();
    public void realmSet$ldate(Date value);
    public Integer realmGet$cCode();
    public void realmSet$cCode(Integer value);
    public Boolean realmGet$type();
    public void realmSet$type(Boolean value);
    public String realmGet$ledgerName();
    public void realmSet$ledgerName(String value);
    public String realmGet$groupName();
    public void realmSet$groupName(String value);
    public String realmGet$companyName();
    public void realmSet$companyName(String value);
    public String realmGet$contactPerson();
    public void realmSet$contactPerson(String value);
    public String realmGet$gstinNo();
    public void realmSet$gstinNo(String value);
    public String realmGet$mobile();
    public void realmSet$mobile(String value);
    public String realmGet$city();
    public void realmSet$city(String value);
    public String realmGet$state();
    public void realmSet$state(String value);
    /**
     * The bill date is kept as a String, while ldate is a java.util.Date, so parsing or formatting
     * billdate is left to the caller.
     */
    public String realmGet$billdate();
    public void realmSet$billdate(String value);
    /**
     * oSAmt, paidAmt and billAmt are stored independently, and nothing in this interface keeps
     * oSAmt equal to billAmt minus paidAmt.
     */
    public Double realmGet$oSAmt();
    public void realmSet$oSAmt(Double value);
    public String realmGet$days();
    public void realmSet$days(String value);
    public Double realmGet$paidAmt();
    public void realmSet$paidAmt(Double value);
    public Double realmGet$billAmt();
    public void realmSet$billAmt(Double value);
    public String realmGet$billNumber();
    public void realmSet$billNumber(String value);
}
