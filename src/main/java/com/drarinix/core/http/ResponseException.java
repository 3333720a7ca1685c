/*
 * Reports a request that produced no body text; its message holds the HTTP status message.
 */
package com.drarinix.core.http;

public class ResponseException extends Exception {
    public ResponseException() {
    }


    public ResponseException(String message) {
        super(message);
    }
}
