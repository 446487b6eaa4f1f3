// Stand-in for Huawei HMS location (com.huawei.hms.location, not served): a location fix with its address.
package com.huawei.hms.location;

public class HWLocation {
    private double latitude;
    private double longitude;
    private String countryCode;
    private String countryName;
    private String state;
    private String city;
    private String county;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getState() {
        return state;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }
}
