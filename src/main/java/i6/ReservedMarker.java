package i6;

public final class ReservedMarker {
}
