/*
 * Keeps a province's cities both as an ordered list and as a map keyed by name, and setCityList
 * rebuilds the two together.
 */
package com.ixvirio.app.ui.component.view.AddressPicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A province with its cities, listed in order and keyed by name.
 */
public class ProvinceModel {
    private String name;
    private List<CityModel> cityList = new ArrayList<>();
    /**
     * Edits made through getCityList do not update it; only setCityList refills it.
     */
    private final Map<String, CityModel> cityModelMap = new HashMap<>();
    /**
     * Set only by the three-argument constructor; the no-argument one leaves it at 0.
     */
    private int index;

    public ProvinceModel() {
    }

    public ProvinceModel(String name, List<CityModel> cityList, int index) {
        this.name = name;
        this.index = index;
        setCityList(cityList);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityModel> getCityList() {
        return cityList;
    }

    /**
     * Stores the given list itself and throws on null. If two cities are both named A, the map
     * keeps only the second one under A.
     */
    public void setCityList(List<CityModel> cityList) {
        this.cityList = cityList;
        cityModelMap.clear();
        for (CityModel city : cityList) {
            cityModelMap.put(city.getName(), city);
        }
    }

    public Map<String, CityModel> getCityModelMap() {
        return cityModelMap;
    }

    public int getIndex() {
        return index;
    }
}
