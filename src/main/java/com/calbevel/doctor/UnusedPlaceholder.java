/*
 * Declares a package-private class with no members.
 */
package com.calbevel.doctor;

class UnusedPlaceholder {
}
