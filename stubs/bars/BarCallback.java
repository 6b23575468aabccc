package bars;

/** Stand-in for Material's snackbar manager callback: how the queue shows and dismisses a bar. */
public interface BarCallback {
    void show();

    void dismiss(int event);
}
