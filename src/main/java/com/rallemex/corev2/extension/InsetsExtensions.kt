package com.rallemex.corev2.extension

import androidx.annotation.Px

import unnamed.WindowInsetsCompat

@get:Px
val WindowInsetsCompat.bottom: Int get() = maxOf(this.j(), this.f(WindowInsetsCompat.Type.f()).d)

@get:Px
val WindowInsetsCompat.top: Int get() = maxOf(this.m(), this.f(WindowInsetsCompat.Type.f()).b)
