// Stand-in for the Baidu location SDK: how a LocationClient locates (mode, coordinate type, GPS, interval, address).
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    private LocationMode locationMode = LocationMode.Hight_Accuracy;
    private String coorType = "gcj02";
    private boolean openGps;
    private String addrType = "noaddr";
    private int scanSpan;
    private boolean needAddress;
    private boolean needDeviceDirect;
    private String prodName;

    public LocationClientOption() {
    }

    LocationClientOption(LocationClientOption other) {
        locationMode = other.locationMode;
        coorType = other.coorType;
        openGps = other.openGps;
        addrType = other.addrType;
        scanSpan = other.scanSpan;
        needAddress = other.needAddress;
        needDeviceDirect = other.needDeviceDirect;
        prodName = other.prodName;
    }

    public void setLocationMode(LocationMode mode) {
        locationMode = mode;
    }

    public LocationMode getLocationMode() {
        return locationMode;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public String getCoorType() {
        return coorType;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public boolean isOpenGps() {
        return openGps;
    }

    /** "all" or "details" asks for the address with each fix. */
    public void setAddrType(String addrType) {
        this.addrType = addrType;
    }

    public String getAddrType() {
        return addrType;
    }

    /** Milliseconds between fixes; below 1000 the client locates once. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public int getScanSpan() {
        return scanSpan;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        this.addrType = needAddress ? "all" : "noaddr";
    }

    public boolean isNeedAddress() {
        return needAddress || "all".equals(addrType) || "details".equals(addrType);
    }

    public void setNeedDeviceDirect(boolean needDeviceDirect) {
        this.needDeviceDirect = needDeviceDirect;
    }

    public boolean isNeedDeviceDirect() {
        return needDeviceDirect;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public String getProdName() {
        return prodName;
    }
}
