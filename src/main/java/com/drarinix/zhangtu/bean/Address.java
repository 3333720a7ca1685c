/*
 * Serializable record of one postal address, holding contact name, phone, region fields, zipcode
 * and a default flag, all as strings.
 */
package com.drarinix.zhangtu.bean;

import java.io.Serializable;

public class Address implements Serializable{
    public String address_id;
    public String uid;
    public String realname;
    public String mobile;
    public String province;
    public String city;
    public String district;
    public String address;
    public String zipcode;
    public String is_default;
}
