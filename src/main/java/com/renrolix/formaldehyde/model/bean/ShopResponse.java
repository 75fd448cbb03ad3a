/*
 * Holds a shop lookup result, either directly in shop and user_association or one level down in
 * get_shop_response. The last-used invoice header and content come under
 * get_lasttime_invoice_response.
 */
package com.renrolix.formaldehyde.model.bean;


public class ShopResponse {

    public ShopInvoiceInfo get_lasttime_invoice_response;
    public ShopResponse get_shop_response;
    public String request_id;

    public ShopInfo shop;

    public UserAssociationBean user_association;


    public static class UserAssociationBean{
        /**
         * Typed Object, so its runtime type depends on whatever filled it.
         */
        public Object collected_time;
    }

    public static class DefaultCustomerServices {
        public String user_id;
        public String user_name;
        public String realname;
        public String avatar;
    }

    public static class ShopInvoiceInfo {

        public Invoice invoice;


        public static class Invoice {

            public String invoice_header;
            public String invoice_content;
        }
    }

}
