/*
 * Holds the application's version string as a single constant.
 */
package com.bratafen.scaviewer.ui

object Version {
    val version = "1.0"
}
