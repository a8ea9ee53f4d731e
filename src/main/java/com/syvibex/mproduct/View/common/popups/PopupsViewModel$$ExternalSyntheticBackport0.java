/*
 * Declares an empty final class with no fields or methods.
 */
package com.syvibex.mproduct.View.common.popups;

public final class PopupsViewModel$$ExternalSyntheticBackport0 {}
