/*
 * An immutable holder for ad unit strings and two status flags; strings default to null and flags
 * to false.
 */
package com.welroto.easy.file.ad.unity

data class AdModel(
    val adm_banner: String? = null,
    val adm_inter: String? = null,
    val adm_native: String? = null,
    val adm_open: String? = null,
    val adm_status: Boolean? = false,
    val un_banner: String? = null,
    val un_inter: String? = null,
    val un_status: Boolean? = false
)
