/*
 * Models a category tree node: an id, a name and child nodes of the same type in item_list.
 */
package com.renrolix.formaldehyde.model.bean;

import java.util.List;

public class ItemCategoryResponse {

    public String Name;
    public int Id;
    public List<ItemCategoryResponse> item_list;

    /**
     * Sets the id and name only; item_list stays null until it is assigned.
     */
    public ItemCategoryResponse(int id, String name) {
        this.Id = id;
        this.Name = name;
    }
}
