// Stand-in for xUtils 2's BitmapLoadFrom (no registry serves xUtils 2); written from this project's callers.
package com.lidroid.xutils.bitmap.callback;

/**
 * Where a shown image came from; this stand-in keeps no cache, so always from its URI.
 */
public enum BitmapLoadFrom { URI }
