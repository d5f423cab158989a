package com.dorrotro.common.executor.net;

import com.dorrotro.common.tools.AppTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The server addresses come from the address setting (res/raw/address.xml) and point at this machine. */
@RunWith(RobolectricTestRunner.class)
public class ServerAddressTest {

    @Test
    public void everyAddressTheAppReadsPointsAtThisMachine() {
        HttpExecutor executor = AppTools.getNetExecutors().getHttpExecutor();
        assertEquals("http://127.0.0.1:18080", executor.getServerAddress());
        // the data layer joins relative paths to these, so they end in "/"
        for (String name : new String[]{"baseURL", "serverApiURL", "forumUrl", "gameURL", "pushURL"}) {
            assertEquals(name, "http://127.0.0.1:18080/", executor.getServerAddress(name));
        }
        assertEquals("http://127.0.0.1:18080/files/", executor.getServerAddress("imageBaseURL"));
        assertEquals("127.0.0.1", executor.getHostName("dnsServer1"));
        assertEquals("127.0.0.1", executor.getHostName("dnsServer2"));
        assertEquals("127.0.0.1:18080", executor.getHostName("httpDnsServer"));
        assertNull(executor.getServerAddress("noSuchAddress"));
    }

    @Test
    public void uploadAddressIsTheZoneTheUploadTokenNamed() {
        HttpExecutor executor = AppTools.getNetExecutors().getHttpExecutor();
        AppTools.getAppCache().remove("upload_token_zone");
        assertEquals("http://127.0.0.1:18080/upload", executor.getServerAddress("qiniuURL"));

        AppTools.getAppCache().put("upload_token_zone", "zone9");
        assertEquals("", executor.getServerAddress("qiniuURL"));
        AppTools.getAppCache().remove("upload_token_zone");
    }
}
