package jk0;

/** Base of the Kotlin message facade; its parts add nothing the callers use. */
public class MsgFacadeBase {
}
