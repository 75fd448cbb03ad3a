/*
 * Groups four item sub-responses in one class: browse history, add favorite, delete favorite and
 * favorites list. Add and delete share the Results shape, a list of id and state pairs. The browse
 * and favorites lists each pair a total count with entries that embed a full GoodInfo.
 */
package com.renrolix.formaldehyde.model.bean;

import java.util.List;

public class GoodFavoriteResponse {

    public BrowseRecordResponse get_item_browse_record_response;
    public AddFavoriteResponse add_favorites_item_response;
    public DeleteFavoriteResponse delete_favorites_item_response;
    public FavoritesItemResponse get_favorites_item_response;

    public static class BrowseRecordResponse {
        /**
         * total_item is a String here, as in FavoritesItemResponse, not an int.
         */
        public String total_item;
        public ItemBrowses item_browses;

    }

    public static class AddFavoriteResponse {
        public Results results;

    }

    public static class DeleteFavoriteResponse {
        public Results results;

    }

    public static class FavoritesItemResponse {
        public String total_item;
        public CommodityFavorites commodity_favorites;

    }

    public static class ItemBrowses {
        public List<ItemBrowse> item_browse;

    }

    public static class Results {
        public List<Result> result;

    }

    public static class ItemBrowse {
        public String id;
        public GoodInfo goods_detail;


    }

    /**
     * Shared by the add and delete results; one entry per id, with its state.
     */
    public static class Result {
        public String id;
        public String state;

    }

    public static class CommodityFavorites {
        public List<CommodityFavorite> commodity_favorite;

    }

    /**
     * Keeps the collection-time price and market price beside now_price, so the two prices can be
     * compared; all prices are strings and need parsing first.
     */
    public static class CommodityFavorite {
        public String id;
        public String item_id;
        public String collected_title;
        public String collected_thumb;
        public String collected_price;
        public String createtime;
        public String shop_id;
        public String now_price;
        public String collected_market_price;
        public GoodInfo goods_detail;

    }
}
