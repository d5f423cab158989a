/*
 * Holds a single URL as a value object, with equality and hashing both taken from that URL, so
 * instances can be compared or used as set and map keys.
 */
package com.ixvirio.app.domain.model.face;

public class FaceCollectionData {
    private String url;

    public FaceCollectionData(String url) {
        this.url = url;
    }

    public FaceCollectionData() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Two instances are equal when their URLs match or both are null. A subclass instance never
     * equals a base instance, because the classes must match exactly.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FaceCollectionData that = (FaceCollectionData) o;

        return url != null ? url.equals(that.url) : that.url == null;

    }

    /**
     * Consistent with equals: a null URL hashes to 0, so two empty instances get the same hash and
     * also compare equal.
     */
    @Override
    public int hashCode() {
        return url != null ? url.hashCode() : 0;
    }
}
