package p5;

/**
 * Lifecycle contract for a view-like component; implementations decide what each call means.
 */
public interface Controller {
    void show();

    void setVisible(boolean visible);

    void hide();

    void clear();

    void reset();

    void destroy();

    void pause();

    void resume();

    void update();
}
