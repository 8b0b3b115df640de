// Stand-in for the card-recognition SDK's result listener a caller registers.
package qf;

public interface OcrListener {
}
