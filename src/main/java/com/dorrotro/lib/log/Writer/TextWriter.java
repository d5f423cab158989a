/*
 * Base Writer that FileWriter extends; its own write discards every entry.
 */
package com.dorrotro.lib.log.Writer;

public class TextWriter implements Writer{

    @Override
    public void write(int logType, String log) {

    }
}
