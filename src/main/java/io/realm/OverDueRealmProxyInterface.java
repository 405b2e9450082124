/*
 * Declares a realmGet$/realmSet$ pair for every stored field of an overdue record, and an
 * implementing class supplies the storage behind them. Its accessors are the same as those of
 * OverDuePurchaseRealmProxyInterface, so changing one without the other makes the two record types
 * diverge.
 */
package io.realm;

import java.util.Date;

/**
 * Getters returning Integer, Boolean or Double can return null, so callers should check before
 * unboxing.
 */
public interface OverDueRealmProxyInterface {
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
     * billdate holds the bill date as text, so ordering by it compares strings rather than dates.
     */
    public String realmGet$billdate();
    public void realmSet$billdate(String value);
    public Double realmGet$billAmt();
    public void realmSet$billAmt(Double value);
    public Double realmGet$paidAmt();
    public void realmSet$paidAmt(Double value);
    /**
     * osAmt is stored alongside billAmt and paidAmt, and no relation among the three is enforced
     * here.
     */
    public Double realmGet$osAmt();
    public void realmSet$osAmt(Double value);
    public String realmGet$dueDate();
    public void realmSet$dueDate(String value);
    /**
     * dueDays is a boxed Integer that is separate from the text dueDate, so a caller that updates
     * one must update the other itself.
     */
    public Integer realmGet$dueDays();
    public void realmSet$dueDays(Integer value);
}
