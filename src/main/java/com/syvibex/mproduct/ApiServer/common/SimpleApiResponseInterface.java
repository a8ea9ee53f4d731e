/*
 * Marker interface with no members; implementing it adds no methods.
 */
package com.syvibex.mproduct.ApiServer.common;

public interface SimpleApiResponseInterface {
}
