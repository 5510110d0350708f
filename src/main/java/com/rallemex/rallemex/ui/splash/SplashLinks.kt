package com.rallemex.rallemex.ui.splash

/**
 * The link the web-link lookup answers with when it knows no app screen for a web address (the
 * router's "404").
 */
const val NOT_FOUND = "404"
