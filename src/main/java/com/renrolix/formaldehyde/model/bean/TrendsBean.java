/*
 * Serves as both a list container and a single article. articles nests another TrendsBean whose
 * article list holds the entries, and post_metas nests key-value metadata in the same way.
 */
package com.renrolix.formaldehyde.model.bean;

import java.util.List;

public class TrendsBean {

    public TrendsBean articles;

    public String total_item;
    public String custom_type;
    public String id;
    public String modify_datetime;
    public String post_datetime;
    public String title;
    public String thumb;
    public PostMetaBean post_metas;

    public static class PostMetaBean {

        /**
         * PostMetaBean is both a pair and a list of pairs, so one type covers the wrapper and each
         * entry.
         */
        public List<PostMetaBean> post_meta;
        public String key;
        public String value;


        @Override
        public String toString() {
            return "PostMetaBean{" +
                    "post_meta=" + post_meta +
                    ", key='" + key + '\'' +
                    ", value='" + value + '\'' +
                    '}';
        }
    }


    /**
     * Prints every field, recursing through articles, article and post_metas, so the output grows
     * with the nesting depth.
     */
    @Override
    public String toString() {
        return "TrendsBean{" +
                "articles=" + articles +
                ", total_item='" + total_item + '\'' +
                ", article=" + article +
                ", custom_type='" + custom_type + '\'' +
                ", id='" + id + '\'' +
                ", modify_datetime='" + modify_datetime + '\'' +
                ", post_datetime='" + post_datetime + '\'' +
                ", title='" + title + '\'' +
                ", thumb='" + thumb + '\'' +
                ", post_metas=" + post_metas +
                '}';
    }

    public List<TrendsBean> article;

}
