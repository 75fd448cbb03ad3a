/*
 * Holds two boxed Double values, mText and mdate, either of which may be null.
 */
package com.renrolix.formaldehyde.model.bean;

public class FormaldehydeBean {

    public Double mText;
    public Double mdate;
}
