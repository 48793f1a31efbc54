package com.calbevel.doctor.net.data;

/**
 * One consult entry in the consult_list array of ConsultListData.
 */
public class GetConsultListData$ConsultDataItem {
        public String uid;
        /**
         * Starts at 1000, outside any real age, so an age left unset by the reply can be told
         * apart from an age of 0.
         */
        public int age = 1000;
        public String real_name;
        public String nick_name;
        public int sex;
        public String condition_desp;
        public String patient_type;
        public String easemob_group_id;
        public String group_head;
        public String group_name;
        public int consult_state;
        public long start_time;
        public long end_time;
        public String group_id;
}
