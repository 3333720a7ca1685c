/*
 * Serializable plan identified by an id and a name, both strings.
 */
package com.drarinix.zhangtu.bean;

import java.io.Serializable;

public class Plan implements Serializable {
    public String plan_id;
    public String plan_name;
}
