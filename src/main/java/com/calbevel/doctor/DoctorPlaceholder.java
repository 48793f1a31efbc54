/*
 * Declares a final class with no members.
 */
package com.calbevel.doctor;

public final class DoctorPlaceholder {
}
