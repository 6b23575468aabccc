package androidx.activity.result;

/** Stand-in for AndroidX's result callback (an AAR that Maven leaves off the class path). */
public interface ActivityResultCallback {
    void onActivityResult(Object result);
}
