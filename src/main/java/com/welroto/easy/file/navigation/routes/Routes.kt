package com.welroto.easy.file.navigation.routes
