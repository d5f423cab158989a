/*
 * Keeps a city's districts both as an ordered list and as a map keyed by name, and setDistrictList
 * rebuilds the two together.
 */
package com.ixvirio.app.ui.component.view.AddressPicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A city of a province with its districts, listed in order and keyed by name.
 */
public class CityModel {
    private String name;
    private List<DistrictModel> districtList = new ArrayList<>();
    /**
     * Final, and refilled only by setDistrictList; changes made later through getDistrictList are
     * not mirrored here.
     */
    private final Map<String, DistrictModel> districtModelMap = new HashMap<>();
    private int index;

    public CityModel() {
    }

    public CityModel(String name, List<DistrictModel> districtList, int index) {
        this.name = name;
        this.index = index;
        // Goes through the setter so the map is built from the start.
        setDistrictList(districtList);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<DistrictModel> getDistrictList() {
        return districtList;
    }

    /**
     * Stores the caller's list itself and throws on null. If two districts share a name, the map
     * keeps only the later one.
     */
    public void setDistrictList(List<DistrictModel> districtList) {
        this.districtList = districtList;
        districtModelMap.clear();
        for (DistrictModel district : districtList) {
            districtModelMap.put(district.getName(), district);
        }
    }

    public Map<String, DistrictModel> getDistrictModelMap() {
        return districtModelMap;
    }

    public int getIndex() {
        return index;
    }
}
