package com.welroto.easy.file.presentation.screen.play
