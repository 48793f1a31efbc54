/*
 * Empty base type for objects mapped from a reply's data field.
 */
package com.calbevel.doctor.net;

public class BaseResponseData {
}
