package com.seltavel.codex.models

/** The same type as the network models' CouponsCouponType. */
typealias CouponsCouponType = com.rallemex.rallemex.network.model.CouponsCouponType
