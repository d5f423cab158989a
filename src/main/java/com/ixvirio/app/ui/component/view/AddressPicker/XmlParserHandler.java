/*
 * A SAX handler that builds ProvinceModel trees as the parser streams elements. startElement opens
 * a province or a city and starts a fresh child list, and adds each district to the current list.
 * endElement attaches each finished list to its parent. Results collect in one list that
 * getDataList returns as is; nothing ever clears it, so one handler should parse one document.
 */
package com.ixvirio.app.ui.component.view.AddressPicker;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the address data: &lt;province name&gt; elements holding &lt;city name&gt; elements holding
 * &lt;district name zipcode/&gt; elements.
 */
public class XmlParserHandler extends DefaultHandler {

    private final List<ProvinceModel> provinceList = new ArrayList<>();
    private ProvinceModel province;
    private CityModel city;
    private List<CityModel> cities;
    private List<DistrictModel> districts;

    public List<ProvinceModel> getDataList() {
        return provinceList;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        // Some parsers report an empty localName and give only qName, so the tag is taken from
        // whichever one is present.
        String tag = localName == null || localName.isEmpty() ? qName : localName;
        if ("province".equals(tag)) {
            // Built with the constructors that take no index, so every model parsed here keeps
            // index 0.
            province = new ProvinceModel();
            province.setName(attributes.getValue("name"));
            cities = new ArrayList<>();
        } else if ("city".equals(tag)) {
            city = new CityModel();
            city.setName(attributes.getValue("name"));
            districts = new ArrayList<>();
        } else if ("district".equals(tag)) {
            DistrictModel district = new DistrictModel();
            district.setName(attributes.getValue("name"));
            district.setZipcode(attributes.getValue("zipcode"));
            // A district met before any city has been opened is dropped instead of failing.
            if (districts != null) {
                districts.add(district);
            }
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        String tag = localName == null || localName.isEmpty() ? qName : localName;
        // The null check skips a stray closing tag, and clearing city makes a repeated close a
        // no-op.
        if ("city".equals(tag) && city != null) {
            city.setDistrictList(districts);
            cities.add(city);
            city = null;
        } else if ("province".equals(tag) && province != null) {
            province.setCityList(cities);
            provinceList.add(province);
            province = null;
        }
    }
}
