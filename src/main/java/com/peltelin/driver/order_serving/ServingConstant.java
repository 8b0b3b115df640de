package com.peltelin.driver.order_serving;

/** Shared constants of the serving screens; the presenters implement it to use them unqualified. */
public interface ServingConstant {
}
