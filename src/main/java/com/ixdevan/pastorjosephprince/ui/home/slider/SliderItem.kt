/*
 * Holds one slider image's URL, which the adapter hands to Picasso.
 */
package com.ixdevan.pastorjosephprince.ui.home.slider

class SliderItem(val img: String)
