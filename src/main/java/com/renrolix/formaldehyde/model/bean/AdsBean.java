/*
 * Holds the ad list of a reply: each entry gives a title, an image path, a link, a banner type and
 * the ids it points to.
 */
package com.renrolix.formaldehyde.model.bean;

import java.util.List;

public class AdsBean {

    public List<AdBean> ad;

    public static class AdBean {
        /**
         * id : 1
         * title : 广告banner一
         * image : /uploads/exhibition/20170803_140534.jpg
         * banner_type : 1
         * item_id : 1
         * subject_id : 1
         * video_id : null
         */

        public int id;
        public String title;
        public String image;
        public String hyper_link;
        public int banner_type;
        public int item_id;
        public int subject_id;
        /**
         * video_id is declared Object so that a null value binds, as in the sample.
         */
        public Object video_id;
    }
}
