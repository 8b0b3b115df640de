package com.kf.universal.pay.onecar.view.listener

/** Listens to the cashier's pay method list. */
interface OnPayMethodClickListener
