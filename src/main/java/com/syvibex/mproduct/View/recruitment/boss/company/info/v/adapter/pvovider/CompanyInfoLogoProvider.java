/*
 * Declares a public class with no fields, methods or constructors.
 */
package com.syvibex.mproduct.View.recruitment.boss.company.info.v.adapter.pvovider;

public class CompanyInfoLogoProvider {
}
