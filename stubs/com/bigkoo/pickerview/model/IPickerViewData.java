// Stand-in for Android-PickerView (com.bigkoo.pickerview.model.IPickerViewData): an item that gives the text a picker shows for it.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {

    String getPickerViewText();
}
