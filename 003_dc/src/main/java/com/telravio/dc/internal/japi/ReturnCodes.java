/*
 * Looks up the text for an error code by its numeric value.
 */
package com.telravio.dc.internal.japi;

public class ReturnCodes {
  public static String getCdcCodeString(CdcErrorCode cdcCode) {
    return CdcApiJNI.ReturnCodes_getCdcCodeString(cdcCode.swigValue());
  }
}
