/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.calbevel.doctor.adapter;

class EmptyPlaceholder2 {
}
