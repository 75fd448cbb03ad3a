/*
 * Maps the customer-service list reply nested under get_customer_services_response;
 * customer_services.customer_service holds entries with a user_id and real_name.
 */
package com.renrolix.formaldehyde.model.bean;

import java.util.List;

public class GetCustomerServicesResponse {


    /**
     * code :
     * msg :
     * sub_code :
     * sub_msg :
     * notice_result :
     * request_id : dnz7hh29gcb6
     * customer_services : {"customer_service":[{"user_id":"ak4x6vr544","real_name":""}]}
     */

    public GetCustomerServicesResponse get_customer_services_response;

    /**
     * The status fields are Object because the sample sends them empty, so any JSON type binds.
     */
    public Object code;
    public Object msg;
    public Object sub_code;
    public Object sub_msg;
    public Object notice_result;
    public String request_id;

    public CustomerServicesBean customer_services;

    public static class CustomerServicesBean {

        public List<CustomerServiceBean> customer_service;

    }

}
