package com.welroto.easy.file.ad.unity

/**
 * Has no members or behaviour.
 */
class BannerAdHuUtils
