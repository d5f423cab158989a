/*
 * SAX handler that adds one entry per addressName element to a shared map, keyed by that element's
 * first attribute. A nested production element supplies the value when env is 0, and a test
 * element when env is 1, each from its second attribute. The entry waits in the address field
 * until its addressName closes.
 */
package com.dorrotro.common.executor.net;

import com.dorrotro.lib.log.LogUtil;

import java.util.AbstractMap;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

class HttpAddressParserHandler extends DefaultHandler {

    private final int env;
    private AbstractMap.SimpleEntry<String, String> address = null;
    private final HashMap<String, String> addresses;

    public HttpAddressParserHandler(int env, HashMap<String, String> addresses) {
        this.env = env;
        this.addresses = addresses;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if ("addressName".equals(localName)) {
            // Starts with an empty value, which is what gets stored when no child matches env, as
            // for any env other than 0 or 1.
            address = new AbstractMap.SimpleEntry<>(attributes.getValue(0), "");
            LogUtil.d("address key:{}", address.getKey());
        } else if ("production".equals(localName)) {
            // env 0 selects production addresses
            if (0 == this.env && null != address) {
                // Example: with env 0, a production child whose second attribute is P sets the
                // value to P. A later production child in the same addressName would overwrite it.
                address.setValue(attributes.getValue(1));
                LogUtil.d("production address value:{}", address.getValue());
            }
        } else if ("test".equals(localName)) {
            // env 1 selects test addresses
            if (1 == this.env && null!= address) {
                address.setValue(attributes.getValue(1));
                LogUtil.d("test address value:{}", address.getValue());
            }
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        LogUtil.d("endElement uri key:{} localName:{} qName:{}", uri, localName, qName);
        if ("addressName".equals(localName) && address != null) {
            // HashMap.put replaces an earlier entry, so a repeated addressName keeps only its last
            // value.
            addresses.put(address.getKey(), address.getValue());
            LogUtil.d("endElement address key:{} value:{}", address.getKey(), address.getValue());
            address = null;
        }
    }

    @Override
    public void endDocument() {
        address = null;
    }
}
