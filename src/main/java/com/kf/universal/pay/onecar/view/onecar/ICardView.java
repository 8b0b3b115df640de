package com.kf.universal.pay.onecar.view.onecar;

/** A goods card (save card, member card, discount package) that a deduction row hosts. */
public interface ICardView {
}
