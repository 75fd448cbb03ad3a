/*
 * Maps the address-list reply; the outer get_addresses_response key holds a second instance of
 * this class, whose addresses.address field carries the list.
 */
package com.renrolix.formaldehyde.model.bean;

import com.renrolix.formaldehyde.model.response.PackResponse;

import java.util.List;

public class AddressResponse extends PackResponse{

    public AddressesBean addresses;

    public AddressResponse get_addresses_response;

    public String request_id;

    public static class AddressesBean {
        public List<AddressInfo> address;
    }

}
