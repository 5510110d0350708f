package com.rallemex.rallemex.ui.checkout.city
