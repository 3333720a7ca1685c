/*
 * Single-method contract for requesting a login from a username, a password and quietDelayTime.
 */
package com.drarinix.zhangtu.presenter;

public interface AccountLoginListener {
    void request(String username, String password, int quietDelayTime);
}
