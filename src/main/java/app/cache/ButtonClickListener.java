package app.cache;

import android.view.View;

/** Click actions of the entry screens, one kind each; the owner and the value holder depend on the kind. */
public class ButtonClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object value;
    public final int kind;

    public ButtonClickListener(Object owner, Object value, int kind) {
        this.owner = owner;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            default:
                break;
        }
    }
}
