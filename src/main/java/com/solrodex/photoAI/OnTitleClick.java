package com.solrodex.photoAI;

/**
 * Marker interface with no methods.
 */
public interface OnTitleClick {
}
