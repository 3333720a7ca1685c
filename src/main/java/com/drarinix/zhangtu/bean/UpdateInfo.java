/*
 * Response envelope pairing a Result status with an optional Update payload.
 */
package com.drarinix.zhangtu.bean;

public class UpdateInfo {
	public Result result;
	public Update data;

	public boolean isSuccess() {
		return result != null && result.isSuccess();
	}

	public boolean hasData() {
		return data != null;
	}
}
