package gu

/**
 * A Runnable under its own type name, with no added members.
 */
interface RunnableTask : Runnable
