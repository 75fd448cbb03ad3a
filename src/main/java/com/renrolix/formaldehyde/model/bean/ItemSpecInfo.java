/*
 * One class covers the spec list, each spec's id and name, and its values wrapper holding SpecInfo
 * entries.
 */
package com.renrolix.formaldehyde.model.bean;

import java.util.List;

public class ItemSpecInfo {


    public String id;
    public String name;
    public ItemSpecInfo values;
    public List<ItemSpecInfo> item_spec;
    public List<SpecInfo> value;
}
