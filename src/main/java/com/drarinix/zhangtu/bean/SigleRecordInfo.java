/*
 * Single record detail response; isSuccess checks the result, and data holds the record itself.
 */
package com.drarinix.zhangtu.bean;

/**
 * 游记详情
 */

public class SigleRecordInfo {

    /**
     * result : {"result_code":1,"result_msg":"操作成功"}
     * data :
     */

    public Result result;
    public Record data;

    public boolean isSuccess() {
        return result != null && result.isSuccess();
    }

}
