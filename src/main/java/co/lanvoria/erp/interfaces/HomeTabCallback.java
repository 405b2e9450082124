/*
 * Single-method callback through which an implementer receives a replacement title string.
 */
package co.lanvoria.erp.interfaces;

public interface HomeTabCallback {
    void changeTitle(String title);
}
