/*
 * Maps the express-fee reply nested under get_express_fee_price_response; price is a String, so
 * the sample price 0 arrives as text.
 */
package com.renrolix.formaldehyde.model.bean;

import com.renrolix.formaldehyde.model.response.PackResponse;

public class GetExpressFeePriceResponseBean extends PackResponse {

    /**
     * get_express_fee_price_response : {"request_id":"7ev6fo7gzht0","price":0}
     */

    public GetExpressFeePriceResponseBean get_express_fee_price_response;
    public String request_id;
    public String price;

}
