/*
 * Declares no methods, so it serves only as a type.
 */
package com.ixvirio.app.domain.repository;

public interface RegisterRespository {
}
