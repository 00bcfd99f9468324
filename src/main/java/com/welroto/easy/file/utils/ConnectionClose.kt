package com.welroto.easy.file.utils

interface ConnectionClose {
}
