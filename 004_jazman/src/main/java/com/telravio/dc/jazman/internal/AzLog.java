/*
 * Logging switch and logger cache over Apache Commons Logging. Loggers are fetched by name and
 * cached in a concurrent map, and each level check returns false while the global flag is off,
 * whatever the underlying logger's level. The flag starts from the system property named by
 * Azman.ENABLE_LOG_PROPERTY, read once at class load, and Azman.enableLog changes it at runtime.
 */
package com.telravio.dc.jazman.internal;

import com.telravio.dc.jazman.Azman;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AzLog {
	private static ConcurrentHashMap<String, Log> m_logMap;
	
	static {
		m_logMap = new ConcurrentHashMap<String, Log>();
	}
	public AzLog() {
		
	}
	
	
	public static Log getLog(Class logClass) {
		if (logClass == null) {
			throw new NullPointerException("logClass");
		}
		return getLogger(logClass.getName());
	}
	
	public static Log getLogger(String loggerName) {
		if (loggerName == null) {
			throw new NullPointerException("logName");
		}
		Log ret = m_logMap.get(loggerName);
		if (ret == null) {
			ret = LogFactory.getLog(loggerName);
			// If two threads miss at once, putIfAbsent keeps the first logger stored, so every
			// caller gets the same instance.
			Log put = m_logMap.putIfAbsent(loggerName, ret);
			if (put != null) {
				ret = put;
			}
		}
		return ret;
	}
	
	
	protected static boolean isTraceEnabled(Class logClass) {
		if (!logEnabled.get()) {
			return false;
		}
		Log log = getLog(logClass);
		return log.isTraceEnabled();
	}
	protected static boolean isDebugEnabled (Class logClass) {
		if (!logEnabled.get()) {
			return false;
		}
		Log log = getLog(logClass);
		return log.isDebugEnabled();
	}
	
	protected static boolean isInfoEnabled(Class logClass) {
		if (!logEnabled.get()) {
			return false;
		}
		Log log = getLog(logClass);
		return log.isInfoEnabled();
	}
	
	protected static boolean isWarnEnabled(Class logClass) {
		if (!logEnabled.get()) {
			return false;
		}
		Log log = getLog(logClass);
		return log.isWarnEnabled();
	}

	protected static boolean isErrorEnabled(Class logClass) {
		if (!logEnabled.get()) {
			return false;
		}
		Log log = getLog(logClass);
		return log.isErrorEnabled();
	}
	
	protected static boolean isFatalEnabled(Class logClass) {
		if (!logEnabled.get()) {
			return false;
		}
		Log log = getLog(logClass);
		return log.isFatalEnabled();
	}
	
	/**
	 * Audit needs both the global flag and INFO on the audit logger; getAuditLog itself does not
	 * check the flag.
	 */
	protected static boolean isAuditEnabled() {
		if (!logEnabled.get()) {
			return false;
		}
		return getLogger(Azman.AUDIT_LOG_NAME).isInfoEnabled();
	}
	
	public static Log getAuditLog() {
		return getLogger(Azman.AUDIT_LOG_NAME);
		
	}
	
	
	/**
	 * Boolean.valueOf is true only for "true" in any case, so an unset or other value leaves
	 * logging off.
	 */
	private static AtomicBoolean logEnabled = new AtomicBoolean(Boolean.valueOf(System.getProperty(Azman.ENABLE_LOG_PROPERTY)).booleanValue());
	public static void setEnabled(boolean enabled) {
		logEnabled.set(enabled);
	}
	public static boolean getEnabled() {
		return logEnabled.get();
	}
}
