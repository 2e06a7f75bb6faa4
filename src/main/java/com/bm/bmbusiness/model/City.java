/*
 * Holds one city's id and name and its LocationDistrict entries. The getter returns the stored
 * list itself, which is null if it was never set.
 */
package com.bm.bmbusiness.model;

import java.util.List;

public class City {
    private String cityId;
    private String cityName;
    private List<LocationDistrict> locationDistricts;

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public List<LocationDistrict> getLocationDistricts() {
        return locationDistricts;
    }
}
