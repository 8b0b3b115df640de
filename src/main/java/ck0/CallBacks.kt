package ck0

/**
 * Both CallBacks and its nested Listener extend CallBack, so either can stand for one.
 */
interface CallBacks : CallBack {

    interface Listener : CallBack
}
