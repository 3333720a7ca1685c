/*
 * Unchecked exception carrying only a message string, so callers need not declare it.
 */
package com.drarinix.lib.server.zhangtu;

public class ApiException extends RuntimeException {

    public ApiException(String detailMessage) {
        super(detailMessage);
    }
}
