/*
 * Declares one no-argument callback, retryPageLoad, that implementing classes must supply.
 */
package co.lanvoria.erp.adapter;

public interface PaginationAdapterCallback {

    void retryPageLoad();

}
