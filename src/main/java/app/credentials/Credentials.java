/*
 * Holds an immutable id, name and token, all assigned once in the constructor.
 */
package app.credentials;

import android.os.Parcel;
import android.os.Parcelable;




public final class Credentials {


    public final String id;
    public final String name;
    public final String token;

    /**
     * Stores each argument as given, with no checks, so nulls are kept.
     */
    public Credentials(String id, String name, String token) {
        this.id = id;
        this.name = name;
        this.token = token;
    }

}
