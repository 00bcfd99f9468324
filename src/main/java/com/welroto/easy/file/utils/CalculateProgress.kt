package com.welroto.easy.file.utils
