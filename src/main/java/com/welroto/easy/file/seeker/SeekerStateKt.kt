package com.welroto.easy.file.seeker
