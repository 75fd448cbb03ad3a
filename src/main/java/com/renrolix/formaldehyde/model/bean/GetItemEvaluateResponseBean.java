/*
 * Maps the review list reply nested under get_evaluates_record_response, with EvaluateBean entries
 * and total_item as text.
 */
package com.renrolix.formaldehyde.model.bean;

import java.util.List;

public class GetItemEvaluateResponseBean {

    public GetItemEvaluateResponseBean get_evaluates_record_response;
    public String request_id;
    public EvaluatesBean evaluates;
    public String total_item;

    public static class EvaluatesBean {
        public List<EvaluateBean> evaluate;

    }
}
