/*
 * Holds a home-page result split into banner, navigation-bar and goods lists, plus the status
 * fields code, msg, sub_code, sub_msg and request_id. The payload may sit directly on this object
 * or inside get_xanashop_home_response, which has the same type, so a reader has to know which
 * level was filled.
 */
package com.renrolix.formaldehyde.model.bean;

import java.util.List;


public class MallResponse {

    public BannerListBean banner_list;
    public NavbarListBean navbar_list;
    public GoodsListBean goods_list;
    public String code;
    public String msg;
    public String sub_code;
    public String sub_msg;
    public String notice_result;
    public String request_id;

    public MallResponse get_xanashop_home_response;

    public static class BannerListBean {
        public List<BannersBean> banners;


        public static class BannersBean {

            public int id;
            public int shopid;
            public int itemid;
            public int goodsid;
            public int companyid;
            public String title;
            public String img;
            public int typeid;
            public String url;

        }
    }

    /**
     * Banner, navbar and goods entries all repeat id, goodsid, title, img, typeid and url. Navbar
     * and goods prices are ints, unlike the String price in MallInfo.
     */
    public static class NavbarListBean {
        public List<NavbarsBean> navbars;


        public static class NavbarsBean {

            public int id;
            public int goodsid;
            public int price;
            public String title;
            public String url;
            public int typeid;
            public String img;
        }

    }

    public static class GoodsListBean {
        public List<GoodsBean> goods;

        public static class GoodsBean {


            public int id;
            public String title;
            public int price;
            public String img;
            public int typeid;
            public String url;
            public int goodsid;
        }
    }
}
