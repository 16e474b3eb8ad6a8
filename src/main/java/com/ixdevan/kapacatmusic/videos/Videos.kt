/*
 * One video's display title and the link a tap opens.
 */
package com.ixdevan.kapacatmusic.videos

class Videos(val title: String, val link: String)
