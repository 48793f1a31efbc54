/*
 * Request sending an admin string; its response type ConsoleData groups the dr_titles strings, a
 * two-level dr_departments list, coupon readme text and withdrawal limits with their banks. Only
 * ConsoleData extends BaseResponseData; the other nested types are plain field holders.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponseData;

public class GetConsoleData extends BaseRequestData {

    public String admin;

    @Override
    public Class getResponseDataClass() {
        return ConsoleData.class;
    }

    public static class ConsoleData extends BaseResponseData {

        public String[] dr_titles;
        public Department[] dr_departments;
        public CouponSetting coupon;
        public WithDrawalSetting withdrawal;

    }

    /**
     * Each Department pairs one primary_department with an array of secondary_department names.
     */
    public static class Department {

        public String primary_department;
        public String[] secondary_department;

    }

    /**
     * min_amount and max_amount are doubles; support_bank_list gives bank_name and bank_code
     * pairs.
     */
    public static class WithDrawalSetting {

        public double min_amount;
        public double max_amount;
        public WithDrawalBank[] support_bank_list;

    }

    public static class WithDrawalBank {

        public String bank_name;
        public String bank_code;

    }

    public static class CouponSetting {

        public String readme_abstract;
        public String readme_url;

    }

}
