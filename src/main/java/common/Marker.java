package common;

public final class Marker {
}
