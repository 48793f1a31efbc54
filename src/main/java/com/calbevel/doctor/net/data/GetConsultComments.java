/*
 * Request with to_uid and page_index; the response holds page counters, a tag_list and Comment
 * entries. Comment adds display helpers: getNickName substitutes a fixed name, getTime formats the
 * time field, and getTags joins tag texts or falls back to getGradeWord, which maps star onto the
 * evaluate_grade_word array from the given Context.
 */
package com.calbevel.doctor.net.data;

import android.content.Context;

import com.calbevel.common.util.CommonUtils;
import com.calbevel.common.util.DateUtils;
import com.calbevel.doctor.R;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponseData;

public class GetConsultComments extends BaseRequestData {

    public String to_uid;
    public int page_index;

    @Override
    public Class getResponseDataClass() {
        return ConsultCommentListData.class;
    }

    public static class ConsultCommentListData extends BaseResponseData {

        public int page_index;
        public int total_num;
        public int hasnext;
        public Tag[] tag_list;
        public Comment[] comment_list;

    }

    public static class Comment {

        public String comment_id;
        public String nick_name;
        public String star;
        public String message;
        public int time;
        public Tag[] tag_list;

        public String getNickName() {
            return CommonUtils.isEmpty(nick_name) ? "匿名" : nick_name;
        }

        /**
         * star must hold an integer string: "4" gives 4, while null, empty or "4.5" make parseInt
         * throw NumberFormatException.
         */
        public int getStar() {
            return Integer.parseInt(star);
        }

        public boolean hasMessage() {
            return !CommonUtils.isEmpty(message);
        }

        public String getTime() {
            return DateUtils.format(DateUtils.toDate(time), "yyyy年MM月dd日 HH:mm");
        }

        public String getTags(Context context) {
            String result = "";
            if (!CommonUtils.isEmpty(tag_list)) {
                String[] tags = new String[tag_list.length];
                for (int i = 0; i < tag_list.length; ++i) {
                    tags[i] = tag_list[i].tag_desp;
                }
                // charAt(0) turns the one-character full-width comma into the char separator, so
                // tags A and B join as "A，B".
                result = CommonUtils.join(tags, "，".charAt(0));
            }
            // A null or empty tag_list, or a join that yields empty text, falls back to the grade
            // word.
            return CommonUtils.isEmpty(result) ? getGradeWord(context) : result;
        }

        public String getGradeWord(Context context) {
            String[] gradeWords = context.getResources().getStringArray(R.array.evaluate_grade_word);
            String gradeWord = "";
            int grade = getStar();
            // Only grades from 1 to the array length index it, so star "3" picks gradeWords[2];
            // any other grade gives the empty string.
            if (gradeWords != null && grade <= gradeWords.length && grade >= 1) {
                gradeWord = gradeWords[grade - 1];
            }
            return gradeWord;
        }

    }

    public static class Tag {

        public String tag_desp;
        public int number;

    }

}
