package io.rong.imkit;

import java.io.Serializable;

/**
 * The body of a goods card; it travels in a GoodsMessage as Gson JSON.
 */
public class CardUserInfo implements Serializable {

    public GoodsInfo mGoodsInfo;
}
