// A small stand-in for an outside library that cannot be had.
package com.softcorporation.suggester.util;

/** Unchecked; the stand-in never throws it. */
public class SuggesterException extends RuntimeException {
}
