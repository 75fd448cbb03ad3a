package com.renrolix.formaldehyde.model.bean;

/**
 * One refund or cancel reason in the order dialogs; at most one row of a list is selected.
 */
public class RefundReasonItemBean {

    private String name;
    private boolean isSelected;

    public RefundReasonItemBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
