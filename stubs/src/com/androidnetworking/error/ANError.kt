// Stand-in for Fast Android Networking's error: why a request failed.
package com.androidnetworking.error

/**
 * Holds only a message here; the library's ANError also carries an error code and body.
 */
class ANError(message: String) : Exception(message)
