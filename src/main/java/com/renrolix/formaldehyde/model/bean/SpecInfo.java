/*
 * Holds one selectable spec value with its id and three separate check flags.
 */
package com.renrolix.formaldehyde.model.bean;

public class SpecInfo {
    public String value;
    public String id;
    public boolean isColorCheck;
    public boolean isSizeCheck;
    public boolean isTypeCheck;
}
