/*
 * Writer whose write accepts each entry and produces no output.
 */
package com.dorrotro.lib.log.Writer;

public class DefaultWriter implements Writer {

    @Override
    public void write(int logType, String log) {
    }
}
