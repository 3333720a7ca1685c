/*
 * Marker type that bounds CommonResult's payload and adds nothing beyond Serializable.
 */
package com.drarinix.lib.server.zhangtu.bean;

import java.io.Serializable;

public interface DataEntity extends Serializable {
}
