/*
 * Models an article entry whose extra attributes arrive as a list of key-value pairs under
 * post_metas.post_meta.
 */
package com.renrolix.formaldehyde.model.bean;

import java.util.List;

public class TrendsArchives {

    public String id;
    public String custom_type;
    public String thumb;
    /**
     * Timestamps stay as strings and are not parsed here.
     */
    public String modify_datetime;
    public String post_datetime;
    public String title;

    public PostMetasBean post_metas;
    public static class PostMetasBean {
        public List<PostMetaBean> post_meta;
        public static class PostMetaBean {
            public String key;
            public String value;
        }
    }
}
