/*
 * Minimal item holding an integer disType value and a header URL string.
 */
package com.drarinix.zhangtu.bean;

public class Dynamic {
    public int disType;


    public String header_url;




}
