package com.ixvirio.app.model;

/**
 * Forum items handed between the web pages and the report tools.
 */
public class Forum {

    /**
     * A reply on a forum page: its id and its floor number on the page.
     */
    public static class Reply {
        public int id;
        public int postNumber;
    }
}
