package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseResponseData;

    /**
     * Reply to GetCouponsData; coupon_list holds the coupons of one page.
     */
    public class GetCouponsData$CouponsListData extends BaseResponseData {
        public int total_num;
        public int hasnext;
        public GetCouponsData$CouponsItemData coupon_list[];
    }
