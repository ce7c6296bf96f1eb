/*
 * Shows a caller-supplied Dialog through a dialog fragment. wrap stores the dialog with its own
 * cancel and dismiss listeners cleared, onCreateDialog returns it, and onCancel forwards
 * cancellation to the listener given to wrap.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

public class DialogWrapperFragment extends BaseDialogFragment {

    @Override
    public void onCancel(DialogInterface dialog) {
        // Read once into a local; when no listener was set, a cancel does nothing here.
        DialogInterface.OnCancelListener cancelListener = this.cancelListener;
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    public Dialog          dialog;
    public Dialog          defaultDialog;
    public DialogInterface.OnCancelListener cancelListener;

    public static DialogWrapperFragment wrap(Dialog dialog, DialogInterface.OnCancelListener cancelListener) {
        DialogWrapperFragment fragment = new DialogWrapperFragment();
        dialog = NullChecks.checkNotNull(dialog, "Cannot display null dialog");
        // Cleared so the dialog carries no listeners of its own, and cancellation reaches
        // cancelListener only through onCancel.
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
        fragment.dialog = dialog;
        if (cancelListener != null) {
            fragment.cancelListener = cancelListener;
        }
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = this.dialog;
        if (dialog == null) {
            // No dialog was supplied: hand back an empty placeholder instead.
            setShowsDialog(false);
            // Built only on the first call without a dialog and reused by later calls.
            if (defaultDialog == null) {
                defaultDialog = new AlertDialog.Builder(NullChecks.checkNotNull(getContext())).create();
            }
            return defaultDialog;
        }
        return dialog;
    }

    @Override
    public void show(DialogHostManager manager, String tag) {
        super.show(manager, tag);
    }
}
