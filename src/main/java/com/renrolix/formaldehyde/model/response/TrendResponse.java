/*
 * Reply for the feed screens: a banner list and an article list, each in its own pack, on top of
 * the inherited PackResponse fields.
 */
package com.renrolix.formaldehyde.model.response;

import com.renrolix.formaldehyde.model.bean.TrendsArchives;
import com.renrolix.formaldehyde.model.bean.TrendsBanner;

import java.util.List;

/**
 * 动态相关数据
 */

public class TrendResponse extends PackResponse {
    public TrendsBannerPack get_image_texts_response;
    public ArticlesResponsePack get_articles_response;
    public static class TrendsBannerPack {
        public List<TrendsBanner> image_text;
        public String request_id;
        /**
         * A TrendsBannerPack nested inside itself, so an image_text list may sit either at this
         * level or one level down under image_texts.
         */
        public TrendsBannerPack image_texts;
    }
    public static class ArticlesResponsePack {
        public int total_item; //记录条数
        public String request_id;
        public List<TrendsArchives> article;
        /**
         * Same self-nesting as the banner pack: the article list and total_item may also be found
         * one level down under articles.
         */
        public ArticlesResponsePack articles;
    }
}
