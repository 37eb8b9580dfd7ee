/*
 * Declares an empty class with no fields or methods.
 */
package com.solrodex.photoAI;

public class FilterModel {
}
