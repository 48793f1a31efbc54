package com.calbevel.net.request;

/**
 * Gives coupons to one patient. coupons holds the comma-joined codes. Sent with method 1; no
 * result.
 */
public class HandOutCouponRequest extends BaseUploadRequest<HandOutCouponRequest.Query> {

    @Override
    public String path() {
        return "api/v1/coupon/handOutCoupon";
    }

public static class Query {

    public String to_uid;
    public String coupons;
}
}
