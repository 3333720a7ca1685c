/*
 * Impression breakdown held as five options, each with a user count, a score string and a name.
 */
package com.drarinix.zhangtu.bean;

import android.text.TextUtils;

public class Impression {

    public ImpressionOption option1;
    public ImpressionOption option2;
    public ImpressionOption good;
    public ImpressionOption fair;
    public ImpressionOption pool;

    /**
     * True if any of the five options exists and has a score that is neither empty nor exactly
     * "0". The test compares strings, so "0.0" counts as data while null, "" and "0" do not.
     */
    public boolean hasData(){
        return (option1!=null&&!TextUtils.isEmpty(option1.option_score)&&!"0".equals(option1.option_score))
                ||(option2!=null&&!TextUtils.isEmpty(option2.option_score)&&!"0".equals(option2.option_score))
                ||(good!=null&&!TextUtils.isEmpty(good.option_score)&&!"0".equals(good.option_score))
                ||(fair!=null&&!TextUtils.isEmpty(fair.option_score)&&!"0".equals(fair.option_score))
                ||(pool!=null&&!TextUtils.isEmpty(pool.option_score)&&!"0".equals(pool.option_score));
    }

    public class ImpressionOption{
        public int option_usercount;
        public String option_score;
        public String option_name;
    }

}
