package com.welroto.easy.file.ad.admob
