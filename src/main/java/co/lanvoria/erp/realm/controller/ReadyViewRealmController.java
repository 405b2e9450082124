/*
 * Declares an empty controller class with no fields or methods.
 */
package co.lanvoria.erp.realm.controller;

public class ReadyViewRealmController {
}
