/*
 * Read-only province record with an id, a name and its list of City entries. The list is returned
 * as stored, so it can be null.
 */
package com.bm.bmbusiness.model;

import java.util.List;

public class Province {
    private String provinceId;
    private String provinceName;
    private List<City> cities;

    public String getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public List<City> getCities() {
        return cities;
    }
}
