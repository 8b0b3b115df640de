package ck0

/**
 * Base of the VDR plugin's callback types: anything registered with the plugin is a CallBack.
 */
interface CallBack
