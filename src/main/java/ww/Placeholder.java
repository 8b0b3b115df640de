package ww;

public final class Placeholder {
}
