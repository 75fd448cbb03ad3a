/*
 * Carries payment-bill totals of income and expenditure as floats, nested under a field of the
 * same class.
 */
package com.renrolix.formaldehyde.model.bean;

public class GetPaymentBillStatisticsResponseBean {

    public GetPaymentBillStatisticsResponseBean get_payment_bill_statistics_response;

    public float total_expenditure;
    public float total_income;
    public String request_id;
    public String server_now_time;
}
