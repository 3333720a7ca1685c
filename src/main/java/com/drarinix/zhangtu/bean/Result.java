/*
 * Server status block; only result_code 1 counts as success.
 */
package com.drarinix.zhangtu.bean;

public class Result {
    public int result_code;
    public String result_msg;

    public boolean isSuccess() {
        return result_code == 1;
    }
}
