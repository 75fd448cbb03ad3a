/*
 * Models item properties as a list in which each property has an id, a name and wrapped values,
 * and each value carries its own id and a parent_id. All four classes implement Serializable, as
 * Java serialization of the list requires.
 */
package com.renrolix.formaldehyde.model.bean;

import java.io.Serializable;
import java.util.List;

public class ItemPropBean  implements Serializable {


    public List<ItemProp> item_prop;


    public static class ItemProp implements Serializable{
        public String id;
        public String name;
        public ItemValues values;

    }
    public static class ItemValues implements Serializable{
        public List<ItemValue> value;


    }
    public static class ItemValue implements Serializable{
        public String id;
        public String value;
        public String parent_id;

    }
}
