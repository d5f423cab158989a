/*
 * Data holder with public fields for a notice: module and jump strings plus an optional image.
 */
package com.ixvirio.app.presentation.home.repository.entity;

public class Entity_V1_Notice_Get {
    
    public String module;
    
    public String jump;
    
    public _Image image;
    
    /**
     * A non-static inner class, so each _Image instance is tied to an enclosing notice object.
     */
    public class _Image {
        
        public String url;
        
        public int width;
        
        public int height;
        
    }
    
}
