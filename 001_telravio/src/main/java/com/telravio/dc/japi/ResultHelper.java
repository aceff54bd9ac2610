/*
 * Turns the result objects returned by native session calls into plain Java values. Each get
 * overload checks wasSuccessful, and on failure throws a CdcException built by CdcExceptionFactory
 * from the session and the native result code. On success it reads the value out of the result.
 * Its finally block then deletes the native result, whether the method returns or throws.
 * CdcSession hands these methods the raw result of each native call, together with itself.
 */
package com.telravio.dc.japi;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper class to manage results of the native APIs.
 */
public final class ResultHelper
{
	/**
	 * Only static helpers live here, so instances are never needed.
	 */
	private ResultHelper(){}
	public static boolean get(com.telravio.dc.internal.japi.AttributeBoolResults r, CdcSession ssn) throws CdcException
	{
		try
		{
			if(r.wasSuccessful() == false)
				throw CdcExceptionFactory.createCdcException(ssn, r.getResultcode());
			return r.getValue();
		}
		finally
		{
			// The value is read before this delete runs, so the caller holds the extracted value,
			// not the released native object.
			if(r != null)
			{
				r.delete();
			}
		}
	}
	public static int get(com.telravio.dc.internal.japi.AttributeIntResults r, CdcSession ssn) throws CdcException
	{
		try
		{
			if(r.wasSuccessful() == false)
				throw CdcExceptionFactory.createCdcException(ssn, r.getResultcode());
			return r.getValue();
		}
		finally
		{
			if(r != null)
			{
				r.delete();
			}
		}
	}
	public static long get(com.telravio.dc.internal.japi.AttributeLongResults r, CdcSession ssn) throws CdcException
	{
		try
		{
			if(r.wasSuccessful() == false)
				throw CdcExceptionFactory.createCdcException(ssn, r.getResultcode());
			return r.getValue();
		}
		finally
		{
			if(r != null)
			{
				r.delete();
			}
		}
	}
	public static String get(com.telravio.dc.internal.japi.AttributeStringResults r, CdcSession ssn) throws CdcException
	{
		try
		{
			if(r.wasSuccessful() == false)
				throw CdcExceptionFactory.createCdcException(ssn, r.getResultcode());
			return r.getValue();
		}
		finally
		{
			if(r != null)
			{
				r.delete();
			}
		}
	}
	public static byte[] get(com.telravio.dc.internal.japi.ByteArrayResults r, CdcSession ssn) throws CdcException
	{
		try
		{
			if(r.wasSuccessful() == false)
				throw CdcExceptionFactory.createCdcException(ssn, r.getResultcode());
			return r.getBytes();
		}
		finally
		{
			if(r != null)
			{
				r.delete();
			}
		}
	}
	/**
	 * Takes a count result and returns its count as a long.
	 */
	public static long get(com.telravio.dc.internal.japi.CountResults r, CdcSession ssn) throws CdcException
	{
		try
		{
			if(r.wasSuccessful() == false)
				throw CdcExceptionFactory.createCdcException(ssn, r.getResultcode());
			return r.getCount();
		}
		finally
		{
			if(r != null)
			{
				r.delete();
			}
		}
	}
	
	public static List get(com.telravio.dc.internal.japi.AttributeListResults r, CdcSession ssn) throws CdcException
	{
		try
		{
			if(r.wasSuccessful() == false)
				throw CdcExceptionFactory.createCdcException(ssn, r.getResultcode());
			// A null array from the native side gives an empty list rather than null, so callers
			// can iterate without a null check.
			String[] s = r.getSTRING_ARRAY();
			ArrayList l = new ArrayList(s != null ? s.length : 0);
			if(s != null)
			{
				for(int i = 0; i < s.length; i++)
				{
					l.add(s[i]);
				}
			}
			return l;
		}
		finally
		{
			if(r != null)
			{
				r.delete();
			}
		}
	}
	
	public static CdcNtlmChallengeResults get(com.telravio.dc.internal.japi.NtlmChallengeResults r,
			CdcSession ssn) throws CdcException
	{
		try
		{
			if(r.wasSuccessful() == false)
				throw CdcExceptionFactory.createCdcException(ssn, r.getResultcode());
			// The bytes and the auth handle are copied into a Java object first, since the finally
			// block deletes r right after.
			return new CdcNtlmChallengeResults(r.getBytes(), r.getAuthHandle());
		}
		finally
		{
			if(r != null)
			{
				r.delete();
			}
		}
	}
}
