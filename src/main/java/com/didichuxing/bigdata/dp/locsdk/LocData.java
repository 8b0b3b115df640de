package com.didichuxing.bigdata.dp.locsdk;

/** One position of a network-location answer with its confidence and transition probability. */
public class LocData {
    public float confidence;
    public float transprob;
}
