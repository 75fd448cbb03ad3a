/*
 * Mirrors a subject record whose goods are nested two levels deep. applysubjects wraps a list, and
 * each entry links one goods id to its GoodsDetailBean.
 */
package com.renrolix.formaldehyde.model.bean;

import java.util.List;

public class SubjectBean {

    public int id;
    public int company_id;
    public int site_id;
    public int shop_id;
    public String title;
    public String other_title;
    public String about;
    /**
     * The start, end and creation times are plain ints, and nothing here converts them.
     */
    public int start_date;
    public int end_date;
    public int create_time;
    public String img_url;
    public int is_show;
    public int sort_id;
    public int recommend;
    public int goods_count;
    public int on_sale_count;
    public String apply_txt;
    public ApplysubjectsBean applysubjects;

    public static class ApplysubjectsBean {

        public List<ApplysubjectBean> applysubject;

        /**
         * Each entry ties goods_id to subject_id and has its own status, sort_id and recommend,
         * separate from the subject's values.
         */
        public static class ApplysubjectBean {

            public int id;
            public int goods_id;
            public int subject_id;
            public int shops_id;
            public String goods_name;
            public String goods_img;
            public int status;
            public int sort_id;
            public int recommend;
            public int create_time;
            public GoodsDetailBean goods_detail;

        }
    }
}
