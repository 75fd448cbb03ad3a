/*
 * Serializable set of fields describing one red envelope: ids, distribution mode, recipients,
 * batch number, int amounts and quantity, currency, remark and double coordinates. Unset ints read
 * 0 and is_dynamic reads false.
 */
package com.renrolix.formaldehyde.model.bean;

import java.io.Serializable;


public class RedHttpBean implements Serializable{
    public String red_id;
    public String targetId;
    public int type;
    public int modeofdistribution;
    public String paymentattach;
    public String receivingpersonnel;
    public String batchno;
    public int redenvelopefunds;
    public int totalamount;
    public int totalquantity;
    public int onlinemoney;
    public int overmoney;
    public String remark;
    public String currency;
    public double longitude;
    public double latitude;
    public boolean is_dynamic;



}
