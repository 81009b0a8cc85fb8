package com.mobvista.sdk;

/**
 * Ad formats; a constant's name becomes part of the request signature.
 */
public enum AdType {
	text, banner, appwall, overlay, floatwall, full_screen
}
