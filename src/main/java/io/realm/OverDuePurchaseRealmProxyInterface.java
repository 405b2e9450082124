/*
 * Declares a realmGet$/realmSet$ pair for every stored field of an overdue purchase record, and an
 * implementing class supplies the storage behind them. Its accessors match
 * OverDueRealmProxyInterface name for name and type for type.
 */
package io.realm;

import java.util.Date;

/**
 * The boxed Integer, Boolean and Double accessors may yield null, so callers should check before
 * unboxing.
 */
public interface OverDuePurchaseRealmProxyInterface {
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
    public String realmGet$billNo();
    public void realmSet$billNo(String value);
    /**
     * billdate is plain text, unlike the Date-typed ldate.
     */
    public String realmGet$billdate();
    public void realmSet$billdate(String value);
    public Double realmGet$billAmt();
    public void realmSet$billAmt(Double value);
    public Double realmGet$paidAmt();
    public void realmSet$paidAmt(Double value);
    /**
     * The accessor here is osAmt, while the outstanding record uses oSAmt, so code shared between
     * the two types must use each type's own casing.
     */
    public Double realmGet$osAmt();
    public void realmSet$osAmt(Double value);
    /**
     * dueDate is a String and dueDays an Integer, each set on its own, so nothing here keeps them
     * consistent with billdate.
     */
    public String realmGet$dueDate();
    public void realmSet$dueDate(String value);
    public Integer realmGet$dueDays();
    public void realmSet$dueDays(Integer value);
}
