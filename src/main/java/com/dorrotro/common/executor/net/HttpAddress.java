/*
 * Loads a name-to-address map from the raw XML resource R.raw.address during construction, keeping
 * the value for the given env under each name. Parsing is synchronous, and any failure is only
 * logged, leaving the map empty or partly filled. getServerAddress then returns null for names not
 * loaded.
 */
package com.dorrotro.common.executor.net;

import com.dorrotro.common.lib.R;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.Utils;

import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * http请求地址
 */

class HttpAddress {


    private final HashMap<String, String> addresses = new HashMap<>();

    HttpAddress(final int env) {
        parserXml(env);
    }

    private void parserXml(final int env) {
        LogUtil.d("env :{}", env);
        try {
            InputStream addressXml = Utils.getApp().getResources().openRawResource(R.raw.address);

            LogUtil.d("input :{}", addressXml);
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // The handler matches element local names, which a parser fills only when namespace aware.
            factory.setNamespaceAware(true);
            SAXParser parser = factory.newSAXParser();
            // The handler writes straight into this instance's addresses map, so nothing needs
            // copying after parse.
            HttpAddressParserHandler handler = new HttpAddressParserHandler(env, addresses);
            parser.parse(addressXml, handler);
            addressXml.close();
        } catch (Exception e) {
            LogUtil.e(true, "parserXml error: {}", e.getMessage());
            e.printStackTrace();
        }
    }

    String getServerAddress(String addressName) {
        return addresses.get(addressName);
    }

}
