// Stand-in for the Baidu location SDK (a location device that cannot run here): one position fix with its type code and address parts.
package com.baidu.location;

public class BDLocation {
    /** Fix types as the SDK codes them. */
    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;

    private int locType;
    private double latitude;
    private double longitude;
    private double altitude = Double.MIN_VALUE;
    private float radius;
    private float speed;
    private float direction;
    private boolean cellChangeFlag;
    private String time;
    private String addrStr;
    private String country;
    private String province;
    private String city;
    private String cityCode;
    private String district;
    private String street;
    private String streetNumber;

    public BDLocation() {
    }

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getDirection() {
        return direction;
    }

    public void setDirection(float direction) {
        this.direction = direction;
    }

    public boolean isCellChangeFlag() {
        return cellChangeFlag;
    }

    void setCellChangeFlag(boolean cellChangeFlag) {
        this.cellChangeFlag = cellChangeFlag;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    void setAddress(String addrStr, String country, String province, String city, String cityCode,
                    String district, String street, String streetNumber) {
        this.addrStr = addrStr;
        this.country = country;
        this.province = province;
        this.city = city;
        this.cityCode = cityCode;
        this.district = district;
        this.street = street;
        this.streetNumber = streetNumber;
    }

    @Override
    public String toString() {
        return "BDLocation{type=" + locType + ", " + latitude + "," + longitude + ", addr=" + addrStr + "}";
    }
}
