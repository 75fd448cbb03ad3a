/*
 * Describes a lighter item record than GoodInfo, with typed numbers: id and integral quantity as
 * int, price as float, integral limit as double. The outer class and the deposit use public
 * fields, while the SKU part uses private fields with getters and setters. Setters only assign and
 * getters return the stored reference, so lists come back uncopied and changes made through them
 * show in the bean.
 */
package com.renrolix.formaldehyde.model.bean;

import java.util.List;

public class GoodsDetailBean {

    public String type;
    public String price_range;
    public ItemDepositBean item_deposit;
    public int id;
    public String item_title;
    public String picture;
    /**
     * price is a float while market_price stays a String, so comparing the two means parsing
     * market_price first.
     */
    public float price;
    public String market_price;
    public double integral_limit;
    public int integral_quantity;
    public ItemSkusBean item_skus;

    public static class ItemDepositBean {
        /**
         * Both deposit fields are ints, so a field that is never set reads 0.
         */
        public int deposit_amount;
        public int type;

    }

    public static class ItemSkusBean {
        /**
         * The list reference passed to the setter is stored as it is; null is accepted, and the
         * getter then returns null.
         */
        private List<ItemSkuBean> item_sku;

        public List<ItemSkuBean> getItem_sku() {
            return item_sku;
        }

        public void setItem_sku(List<ItemSkuBean> item_sku) {
            this.item_sku = item_sku;
        }

        /**
         * Per-SKU record; every field is a string or a wrapper, so absent values read as null
         * rather than 0.
         */
        public static class ItemSkuBean {
            private String price;
            private String stock;
            private String sku_code;
            private String market_price;
            private String id;
            private String additional_info;
            private String images;
            private SpecIdsBean spec_ids;
            /**
             * Kept apart from spec_ids; neither setter updates the other, so a caller that changes
             * one must change the other to keep them matching.
             */
            private String spec_ids_str;
            private SpecNamesBean spec_names;
            /**
             * reference_price, min_price and wholesale_price sit beside price and market_price;
             * none is computed from another here.
             */
            private String reference_price;
            private String min_price;
            private String wholesale_price;

            public String getWholesale_price() {
                return wholesale_price;
            }

            public void setWholesale_price(String wholesale_price) {
                this.wholesale_price = wholesale_price;
            }

            public String getMin_price() {
                return min_price;
            }

            public void setMin_price(String min_price) {
                this.min_price = min_price;
            }

            public String getReference_price() {
                return reference_price;
            }

            public void setReference_price(String reference_price) {
                this.reference_price = reference_price;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public SpecIdsBean getSpec_ids() {
                return spec_ids;
            }

            /**
             * Stores the wrapper as given and leaves spec_ids_str untouched.
             */
            public void setSpec_ids(SpecIdsBean spec_ids) {
                this.spec_ids = spec_ids;
            }

            public String getSpec_ids_str() {
                return spec_ids_str;
            }

            public void setSpec_ids_str(String spec_ids_str) {
                this.spec_ids_str = spec_ids_str;
            }

            public String getPrice() {
                return price;
            }

            /**
             * Stores the price text without parsing, so a non-numeric string is accepted.
             */
            public void setPrice(String price) {
                this.price = price;
            }

            public String getStock() {
                return stock;
            }

            public void setStock(String stock) {
                this.stock = stock;
            }

            public String getSku_code() {
                return sku_code;
            }

            public void setSku_code(String sku_code) {
                this.sku_code = sku_code;
            }

            public String getMarket_price() {
                return market_price;
            }

            public void setMarket_price(String market_price) {
                this.market_price = market_price;
            }

            /**
             * additional_info is a String here, unlike the Object-typed field in ItemSKU.
             */
            public String getAdditional_info() {
                return additional_info;
            }

            public void setAdditional_info(String additional_info) {
                this.additional_info = additional_info;
            }

            public String getImages() {
                return images;
            }

            public void setImages(String images) {
                this.images = images;
            }

            public SpecNamesBean getSpec_names() {
                return spec_names;
            }

            public void setSpec_names(SpecNamesBean spec_names) {
                this.spec_names = spec_names;
            }

            public static class SpecIdsBean {
                private List<String> spec_id;

                /**
                 * Returns the live list, so adding to it changes this bean.
                 */
                public List<String> getSpec_id() {
                    return spec_id;
                }

                public void setSpec_id(List<String> spec_id) {
                    this.spec_id = spec_id;
                }
            }

            public static class SpecNamesBean {
                private List<SpecNameBean> spec_name;

                /**
                 * Returns the live list, as getSpec_id does.
                 */
                public List<SpecNameBean> getSpec_name() {
                    return spec_name;
                }

                public void setSpec_name(List<SpecNameBean> spec_name) {
                    this.spec_name = spec_name;
                }

                /**
                 * Plain key and value pair, with no check on either.
                 */
                public static class SpecNameBean {
                    private String key;
                    private String value;

                    public String getKey() {
                        return key;
                    }

                    public void setKey(String key) {
                        this.key = key;
                    }

                    public String getValue() {
                        return value;
                    }

                    public void setValue(String value) {
                        this.value = value;
                    }
                }
            }
        }
    }
}
