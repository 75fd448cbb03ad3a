/*
 * Holds the results of several lease calls as plain public fields with no logic: a seller id
 * lookup, a rental fee total, a paged lease list and a single lease record. The outer class also
 * has a field of its own type, so a result can sit one level down inside get_lease_info_response,
 * with lease_info filled there. Every nested class here is an inner, non-static class, so creating
 * one in code needs an enclosing instance, as in outer.new LeaseInfo().
 */
package com.renrolix.formaldehyde.model.bean;

import java.util.List;


public class LeaseInfoResponse {
   public LeaseInfo lease_info;

   public UniqueSellerResponse get_unique_seller_id_response;
   public RentalFeeResponse get_rental_fee_response;
   public LeaseListResponse get_lease_list_response;
   public LeaseInfoResponse get_lease_info_response;

   public class UniqueSellerResponse{
       public String seller_id;
   }

   public class RentalFeeResponse{
       public String total_amount;
   }

   /**
    * total_item and server_now_time are Strings, so counting or doing time arithmetic with them
    * needs parsing first.
    */
   public class LeaseListResponse{
      public LeaseInfoList lease_info_list;

      public String total_item;
      public String server_now_time;
   }

   public class LeaseInfoList{
       public List<LeaseInfo> lease_info;
   }

   /**
    * distribution_template_id is the only int field; money, quantities and times are all kept as
    * Strings.
    */
   public class LeaseInfo{
       public SkuNames sku_names;
       public String id;
       public String trade_id;
       public String order_id;
       public String item_id;
       public String create_time;
       public String status;
       public String item_title;
       public String item_image;
       public String back_tracking_number;
       public String back_delivery_name;
       public String is_pay;
       public String end_time;

       public String billing_time;
       public String end_lease_ext;
       public int distribution_template_id;
       public String paid_money;
       public String rent;
       public String quantity;
       public RenterProfile renter_profile;
       public OwnerProfile owner_profile;
       public LessorProfile lessor_profile;
   }



   public class SkuNames{
       public List<SkuName> sku_name;
   }

   public class SkuName{
       public String sku_value;
       public String sku_name;
   }


   public class LessorProfile{
       public String name;
       public String unique_seller_id;
       public String icon;
       public String object_id;
       public String object_type;
   }

   public class OwnerProfile{
      public String name;
      public String unique_seller_id;
      public String icon;
      public String object_id;
      public String object_type;
   }

   public class RenterProfile{
       public String avatar;
       public String realname;
       public String username;
       public String user_id;
   }


}
