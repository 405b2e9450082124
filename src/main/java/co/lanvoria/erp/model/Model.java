/*
 * Empty base class with no members; CompanyInfo extends it.
 */
package co.lanvoria.erp.model;

public class Model {
}
