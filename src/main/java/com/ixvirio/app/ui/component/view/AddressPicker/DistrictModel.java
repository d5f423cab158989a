package com.ixvirio.app.ui.component.view.AddressPicker;

/**
 * A district of a city: its name, zip code and position in the city's list.
 */
public class DistrictModel {
    private String name;
    private String zipcode;
    private int index;

    public DistrictModel() {
    }

    public DistrictModel(String name, String zipcode, int index) {
        this.name = name;
        this.zipcode = zipcode;
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public int getIndex() {
        return index;
    }
}
