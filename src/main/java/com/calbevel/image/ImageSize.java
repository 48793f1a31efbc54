/*
 * Decode mode: SCALED bounds against maxBitmapSize, ORIGIN against 800.
 */
package com.calbevel.image;

public enum ImageSize
{
	ORIGIN,
	SCALED,
	;
	
}
