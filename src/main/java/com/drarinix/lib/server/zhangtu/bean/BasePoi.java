/*
 * Marker interface that declares no methods, so implementers only inherit Serializable.
 */
package com.drarinix.lib.server.zhangtu.bean;

import java.io.Serializable;

public interface BasePoi extends Serializable {

}
