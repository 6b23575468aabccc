package androidx.activity.result;

/** Stand-in for AndroidX's result launcher (an AAR that Maven leaves off the class path). */
public abstract class ActivityResultLauncher {
    public abstract void launch(Object input);
}
