/* Stand-in for the billing library's shaded ImmutableList.copyOf (not served). */
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class r_2 {
    public static List j(ArrayList list) {
        return Collections.unmodifiableList(new ArrayList(list));
    }
}
