/*
 * Requests a paged list of coupons for a user and models each coupon as a Parcelable, so items can
 * be passed between Android components. getResponseDataClass pairs the request with
 * CouponsListData, whose coupon_list holds CouponsItemData entries. Each entry's writeToParcel and
 * CREATOR must stay in step, field by field.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;
import android.os.Parcel;
import android.os.Parcelable;
import com.calbevel.doctor.net.BaseResponseData;

public class GetCouponsData extends BaseRequestData {

    @Override
    public Class getResponseDataClass() {
        return GetCouponsData.CouponsListData.class;
    }

    public String to_uid;
    public int page_flag;
    public long page_time;
    /**
     * Unlike several sibling requests, page_id here is a String, not a long.
     */
    public String page_id;

    public static class CouponsItemData extends BaseResponseData implements Parcelable {
        public int type; // 1:有品 2:医生
        public String code; //优惠码
        public String price; // 优惠券面额
        public String name; //优惠券名称
        public String icon; //优惠券图标url如果有，显示在红包面额上方小图标
        public long active_time; //优惠券生效时间
        public long expire_time;// 过期时间 （没有过期时间 显示“长期有效）

        /**
         * Returns 0 because no file descriptors are written to the parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the seven fields in a fixed order: the int type, then four strings, then the two
         * longs. createFromParcel reads them back in exactly this order, so adding, removing or
         * reordering a field here without the same change below corrupts every field after it.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(type);
            dest.writeString(code);
            dest.writeString(price);
            dest.writeString(name);
            dest.writeString(icon);
            dest.writeLong(active_time);
            dest.writeLong(expire_time);
        }

        public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
            public GetCouponsData.CouponsItemData createFromParcel(Parcel source) {
                GetCouponsData.CouponsItemData mCouponsItemData = new GetCouponsData.CouponsItemData();
                mCouponsItemData.type = source.readInt();
                mCouponsItemData.code = source.readString();
                mCouponsItemData.price = source.readString();
                mCouponsItemData.name = source.readString();
                mCouponsItemData.icon = source.readString();
                mCouponsItemData.active_time = source.readLong();
                mCouponsItemData.expire_time = source.readLong();
                return mCouponsItemData;
            }

            public GetCouponsData.CouponsItemData[] newArray(int size) {
                return new GetCouponsData.CouponsItemData[size];
            }
        };
    }

    public static class CouponsListData extends BaseResponseData {
        public int total_num;
        public int hasnext;
        public GetCouponsData.CouponsItemData coupon_list[];
    }
}
