package com.ixvirio.app.xtcp;

/**
 * A reply whose body codec id the client does not know, so its body cannot be decoded.
 */
public class InvalidCodecTypeException extends Exception {

    public InvalidCodecTypeException(String message) {
        super(message);
    }
}
