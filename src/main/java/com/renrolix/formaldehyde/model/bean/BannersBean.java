/*
 * Holds a banner list; each entry carries an image, a title, a link, a banner type and related
 * item, subject and video ids.
 */
package com.renrolix.formaldehyde.model.bean;

import java.util.List;

public class BannersBean {
    public List<BannerBean> banner;

    public static class BannerBean {
        public String image;
        /**
         * id : 1
         * title : xxxx
         * image : https://www.example.com/upfiles/ad/1471249663461.jpg
         * hyper_link : https://www.example.com/upfiles/ad/1471249663461.jpg
         * banner_type : 1
         * item_id : 0
         * subject_id : 0
         * video_id : xxx
         */

        public int id;
        public String title;
        public String video_id;
        public String hyper_link;
        public int banner_type;
        public int item_id;
        public int subject_id;

        /**
         * Builds a banner from an image alone; the other fields keep the Java defaults of 0 and
         * null.
         */
        public BannerBean(String image) {
            this.image = image;
        }
    }
}
