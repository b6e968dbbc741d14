/*
 * Names four marketplaces, with NONE as the value for no marketplace.
 */
package com.talbetec.kundenfibel.library.model;

public enum Marketplace
{
    AMAZON,
    GOOGLE,
    SAMSUNG,
    NONE
}
