/*
 * Holds an account profile as a serializable response object, with top-level user fields and
 * nested doctor, patient, consult-service, dm_info and visit records. Apart from getStar, which
 * turns the star string into a float, each type here is plain public fields. Java serialization
 * needs every non-transient field type to be Serializable, or writing throws
 * NotSerializableException, so new nested types must implement it too.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.common.util.CommonUtils;
import com.calbevel.doctor.net.BaseResponseData;

import java.io.Serializable;

public class AccountInfo extends BaseResponseData implements Serializable {

    private static final long serialVersionUID = 5693406200032440178L;

    public String account;
    public int account_state;
    public String auth_info;
    public GetMedicalRecordMixData.ConsultInfo consult_info;
    public int coupons_num;
    public int doctor_rights;
    public int follow_num;
    public int follower_num;
    public int group_num;
    public String head;
    public boolean is_follow;
    public String nick_name;
    public GetGroupListData.GroupDataItem[] official_group_list;
    public String real_name;
    public String remark_name;
    public String true_real_name;
    public long uid;
    public int user_type;
    public VisitInfo visit_info;
    public String wallet_balance;

    /**
     * doctor_info and patient_info start as empty objects rather than null, so reading them needs
     * no null check unless null is assigned later.
     */
    public DoctorInfo doctor_info = new DoctorInfo();
    public PatientInfo patient_info = new PatientInfo();
    public int tweet_num = 0;

    public static class DoctorInfo implements Serializable {
        private static final long serialVersionUID = 2786957758094723685L;
        /**
         * Starts at -1, so a DoctorInfo whose auth_state is never assigned holds -1 rather than 0.
         */
        public int auth_state = -1;
        public String department;
        public String field;
        public String hospital;
        public String resume;
        public String title;
        public ConsultService[] consult_service_list;
        public int is_consult;
        public int is_v = 0;

    }

    public static class ConsultService implements Serializable {

        private static final long serialVersionUID = 251464055616462930L;

        public String desp;
        public String service_id;
        public double price;
        public int service_num;
        public int service_type;
        public int duration_value;
        public int duration_unit;
        public int comment_num;
        public String star;

        /**
         * Returns 0 when CommonUtils.isEmpty reports star empty, otherwise Float.parseFloat, so
         * "4.5" gives 4.5f and non-numeric text throws NumberFormatException.
         */
        public float getStar() {
            return CommonUtils.isEmpty(star) ? 0 : Float.parseFloat(star);
        }
    }

    public static class PatientInfo implements Serializable {
        private static final long serialVersionUID = -8506606568689644086L;

        /**
         * age starts at -1 and dm_info as an empty DMInfo whose type is also -1, so unassigned
         * values differ from a real zero.
         */
        public int age = -1;
        public int sex;
        public String patient_type;
        public String bmi;
        public int body_height;
        public int body_weight;
        public boolean is_vip;

        public String personal_info;
        public DMInfo dm_info = new DMInfo();
    }

    public static class DMInfo implements Serializable {
        private static final long serialVersionUID = 251464055616462920L;
        public int type = -1;
        public long diagnosis_time;
    }

    public static class VisitInfo implements Serializable {
        private static final long serialVersionUID = 251464055616462921L;
        public String group_id;
        public String easemob_group_id;
        public int visit_state;
    }

}
