package ow;

/**
 * Declares no members, so it adds no state or behaviour.
 */
public class AgreementBase {
}
