package androidx.lifecycle;

/** Stand-in for AndroidX's LiveData observer (an AAR that Maven leaves off the class path). */
public interface Observer {
    void onChanged(Object value);
}
