package com.telravio.dc.japi;

/// <p>This class provides an implementation of the {@link CdcConstants} which are public constants
/// exposed by the CDC JAPI library.<br>
/// <br>
/// <p>The class <code>Cdc</code> isn't used anywhere except to hold the constants.
public class Cdc
    implements CdcConstants
{
}
