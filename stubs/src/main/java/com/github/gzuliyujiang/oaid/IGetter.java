// Stand-in for Android-OAID's IGetter (com.github.gzuliyujiang.oaid): result of an OAID lookup.
package com.github.gzuliyujiang.oaid;

public interface IGetter {
    void onOAIDGetComplete(String result);

    void onOAIDGetError(Exception error);
}
