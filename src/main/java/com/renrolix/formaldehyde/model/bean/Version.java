/*
 * Holds only a version name string, with no parsing or comparison.
 */
package com.renrolix.formaldehyde.model.bean;

public class Version {

    public String version_name;
}
