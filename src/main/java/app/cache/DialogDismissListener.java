/*
 * Handles a dialog button click according to kind. Kinds 0, 2 and 3 dismiss the dialog, while kind
 * 1 and every other value, including the 5 used by the shared instance, leave it open.
 */
package app.cache;

import android.content.DialogInterface;

/** Dialog click listener that dismisses the dialog for most kinds. */
public final class DialogDismissListener implements DialogInterface.OnClickListener {
    /**
     * Kind 5 matches no case in onClick, so clicks through this shared instance do nothing.
     */
    public static final DialogDismissListener DISMISS_INSTANCE = new DialogDismissListener(5);
	
	 public final int kind;
    public DialogDismissListener(int kind) {
		this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
		switch (this.kind) {
			case 0:
				dialogInterface.dismiss();
				break;
			case 2:
				// Falls through after dismissing.
				dialogInterface.dismiss();
			case 1:
				break;
			case 3:
				dialogInterface.dismiss();
				break;
		}
    }

	private void onConfirmClick(DialogInterface dialog, int i) {
	}

	private void onNeutralClick(DialogInterface dialog, int i) {
	}

	private void onCancelClick(DialogInterface dialog, int i) {
	}
}
