/*
 * Maps the express-template reply nested under get_express_template_text_response;
 * express_text_list.expresstexts holds display strings about shipping thresholds.
 */
package com.renrolix.formaldehyde.model.bean;

import java.util.List;

public class GetExpressTemplateTextResponse {



    /**
     * code :
     * msg :
     * sub_code :
     * sub_msg :
     * notice_result :
     * request_id : fj598r8qoul3
     * express_text_list : {"expresstexts":["￥500以上不包邮","￥300以上不包邮","￥100以上不包邮"]}
     */

    public GetExpressTemplateTextResponse get_express_template_text_response;

    /**
     * The status fields are Object, so empty or non-string values bind.
     */
    public Object code;
    public Object msg;
    public Object sub_code;
    public Object sub_msg;
    public Object notice_result;
    public String request_id;

    public ExpressTextListBean express_text_list;


    public static class ExpressTextListBean {
        public List<String> expresstexts;

    }
}
