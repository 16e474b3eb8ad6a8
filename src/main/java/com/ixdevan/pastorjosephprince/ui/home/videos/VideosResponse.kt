/*
 * Gson target for the videos JSON, where each property is a category list matched to a JSON key by
 * name.
 */
package com.ixdevan.pastorjosephprince.ui.home.videos

import com.ixdevan.kapacatmusic.videos.Videos

class VideosResponse(
    val default: MutableList<Videos>,
    val healing: List<Videos>,
    val prophetic_voice: List<Videos>,
    val prayers: List<Videos>,
    val prophetic_prayers: List<Videos>,
    val songs: List<Videos>,
    val service: List<Videos>,
    val preaching:MutableList<Videos>,
    val teaching: MutableList<Videos>,
)
