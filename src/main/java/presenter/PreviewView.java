package presenter;

/** The view a card step's presenter shows its picture on. */
public interface PreviewView {
}
