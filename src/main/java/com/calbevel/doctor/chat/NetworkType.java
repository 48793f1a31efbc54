/*
 * The three connectivity classes that NetworkMonitor assigns.
 */
package com.calbevel.doctor.chat;

public enum NetworkType {
	WIFI, MOBILE, DISCONNECTED
}
