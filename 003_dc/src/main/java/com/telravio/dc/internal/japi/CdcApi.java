/*
 * Exposes the constants of CdcApiConstants through inheritance and declares no members of its own.
 */
package com.telravio.dc.internal.japi;

public class CdcApi implements CdcApiConstants {
}
