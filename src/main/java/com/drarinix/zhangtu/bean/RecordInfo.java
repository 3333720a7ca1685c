/*
 * Records response: isSuccess checks the result code, and isEmpty is true when data, its list or
 * any entries are missing.
 */
package com.drarinix.zhangtu.bean;

public class RecordInfo {
    public RecordData data;
    public Result result;

    public boolean isSuccess() {
        return result != null && result.isSuccess();
    }

    public boolean isEmpty() {
        return data == null || data.list == null || data.list.size() <= 0;
    }

}
