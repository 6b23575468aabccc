package androidx.appcompat.app;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AppCompatActivity (an AAR that Maven leaves off the class path): its result
 * registry. Each registered launcher starts its contract's intent under a request code of its own,
 * from FIRST_LAUNCHER_REQUEST on, clear of the app's codes; that result is parsed by the contract
 * and handed to the callback.
 */
public abstract class AppCompatActivity extends Activity {
    public static final int FIRST_LAUNCHER_REQUEST = 0x4000;
    private final List<Launcher> launchers = new ArrayList<>();

    /**
     * Registration is accepted at any time and only for GetContent, where AndroidX throws
     * IllegalStateException once the activity is started and takes any contract.
     */
    public final ActivityResultLauncher registerForActivityResult(ActivityResultContracts.GetContent contract, ActivityResultCallback callback) {
        Launcher launcher = new Launcher(FIRST_LAUNCHER_REQUEST + launchers.size(), callback, contract);
        launchers.add(launcher);
        return launcher;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        int index = requestCode - FIRST_LAUNCHER_REQUEST;
        if (index >= 0 && index < launchers.size()) {
            Launcher launcher = launchers.get(index);
            launcher.callback.onActivityResult(launcher.contract.parseResult(resultCode, data));
        }
    }

    private final class Launcher extends ActivityResultLauncher {
        final int requestCode;
        final ActivityResultCallback callback;
        final ActivityResultContracts.GetContent contract;

        Launcher(int requestCode, ActivityResultCallback callback, ActivityResultContracts.GetContent contract) {
            this.requestCode = requestCode;
            this.callback = callback;
            this.contract = contract;
        }

        @Override public void launch(Object input) {
            startActivityForResult(contract.createIntent(input), requestCode);
        }
    }
}
