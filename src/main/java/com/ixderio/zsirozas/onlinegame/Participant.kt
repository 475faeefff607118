/*
 * Holds an immutable participant id, name and image URL.
 */
package com.ixderio.zsirozas.onlinegame

import androidx.annotation.Keep

@Keep
data class Participant(val id:String, val name:String, val imgUrl:String)
