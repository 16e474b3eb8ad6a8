/*
 * Holds one gallery picture; file_name builds its image address and preview extra.
 */
package com.ixdevan.pastortbjoshua.gallery

class Photo(val id: String, val file_name: String,
                   val pastor_id: String, val datetime: String)
