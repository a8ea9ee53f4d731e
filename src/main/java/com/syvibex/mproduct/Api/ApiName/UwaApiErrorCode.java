package com.syvibex.mproduct.Api.ApiName;

/**
 * The type Uwa api error code.
 * Define error codes
 */
public class UwaApiErrorCode {

    /**
     * Employee not registry error code
     */
    public static final int EmployeeNotRegistryErrorCode = 20305;

    /**
     * Position not open error code
     */
    public static final int PositionNotOpenErrorCode = 20001;

    /**
     * Position not inexistence error code
     */
    public static final int PositionNotInexistenceErrorCode = PositionNotOpenErrorCode;

    /**
     * Position not audit pass error code
     */
    public static final int PositionNotAuditPassErrorCode = 40007;


}
