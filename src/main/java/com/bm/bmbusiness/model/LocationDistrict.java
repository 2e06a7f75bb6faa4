/*
 * Holds the id and name of one district, which a City lists among its districts.
 */
package com.bm.bmbusiness.model;

public class LocationDistrict {
    private String locationDistrictId;
    private String districtName;

    public String getLocationDistrictId() {
        return locationDistrictId;
    }

    public String getDistrictName() {
        return districtName;
    }
}
