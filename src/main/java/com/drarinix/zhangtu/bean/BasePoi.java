/*
 * Serializable base type whose coordinate check, validateLatLng, returns true without testing
 * anything.
 */
package com.drarinix.zhangtu.bean;

import java.io.Serializable;

public class BasePoi implements Serializable {

    private static final long serialVersionUID = -1980623440556180862L;

    public boolean validateLatLng(){
        return true;
    }

}
